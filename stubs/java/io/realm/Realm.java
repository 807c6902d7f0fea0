// Stand-in for Realm's io.realm.Realm: a small in-memory object store shared by the whole process
// (one table of rows per model class, serialized write transactions with rollback, async
// transactions on a background thread with callbacks posted to the caller's Looper); not the
// real library, which needs native code and a bytecode transformer.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A handle on the process-wide store. Reads outside a write transaction see the committed rows;
 * a write transaction works on its own copy of the tables it touches, which replaces the
 * committed tables when the block returns and is dropped when it throws.
 */
public class Realm implements Closeable {

    /** Committed rows per model class; guarded by itself. */
    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();

    /** Serializes write transactions across all instances and threads. */
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();

    /** Runs the asynchronous transactions, one at a time. */
    private static final ExecutorService ASYNC_EXECUTOR =
            Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "RealmAsyncTransaction");
                    thread.setDaemon(true);
                    return thread;
                }
            });

    private static volatile boolean initialized;

    private final RealmConfiguration configuration;
    private volatile boolean closed;

    /** The tables changed by the running write transaction, or null outside one. */
    private Map<Class<?>, List<Object>> pending;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Records that the store was initialised; must run before {@link #getInstance}.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        initialized = true;
    }

    /**
     * Opens a new handle on the store.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (!initialized) {
            throw new IllegalStateException(
                    "Call Realm.init(Context) before calling this method.");
        }
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Closes this handle; the stored rows stay in the store. Closing twice has no effect.
     */
    @Override
    public void close() {
        closed = true;
    }

    /**
     * Starts a query over the rows of the given model class.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the block in a write transaction on the calling thread. If the block throws, the store
     * is left as it was before and the exception is rethrown.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        if (pending != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        WRITE_LOCK.lock();
        try {
            pending = new HashMap<>();
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                throw e;
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
            synchronized (TABLES) {
                TABLES.putAll(pending);
            }
        } finally {
            pending = null;
            WRITE_LOCK.unlock();
        }
    }

    /**
     * Runs the block in a write transaction on a background thread with its own Realm, then posts
     * onSuccess or onError (either may be null) to the calling thread's Looper.
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction,
                                                  final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException(
                    "Your Realm is opened from a thread without a Looper. Async transaction"
                            + " callbacks can only be delivered on a Looper thread.");
        }
        final Handler handler = new Handler(looper);
        final AsyncTask task = new AsyncTask();
        task.future = ASYNC_EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                if (task.cancelled.get()) {
                    return;
                }
                Throwable failure = null;
                Realm background = new Realm(configuration);
                try {
                    background.executeTransaction(transaction);
                } catch (Throwable t) {
                    failure = t;
                } finally {
                    background.close();
                }
                final Throwable error = failure;
                if (error == null ? onSuccess == null : onError == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (task.cancelled.get()) {
                            return;
                        }
                        if (error == null) {
                            onSuccess.onSuccess();
                        } else {
                            onError.onError(error);
                        }
                    }
                });
            }
        });
        return task;
    }

    /**
     * Returns the given objects in a new list.
     */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        if (realmObjects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(object);
        }
        return copies;
    }

    /**
     * Adds the object as a new row of its class's table; only inside a write transaction.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        pendingTable(object.getClass()).add(object);
        return object;
    }

    /** Throws if this handle is closed. */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException(
                    "This Realm instance has already been closed, making it unusable.");
        }
    }

    /** Throws if this handle is closed or not in a write transaction. */
    void checkInTransaction() {
        checkOpen();
        if (pending == null) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** A new list of the rows of the class this handle currently sees. */
    List<Object> snapshot(Class<?> clazz) {
        checkOpen();
        if (pending != null) {
            return new ArrayList<>(pendingTable(clazz));
        }
        synchronized (TABLES) {
            List<Object> rows = TABLES.get(clazz);
            return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        }
    }

    /** Removes exactly the given rows (by identity); returns how many were removed. */
    int delete(Class<?> clazz, List<?> rows) {
        checkInTransaction();
        Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        doomed.addAll(rows);
        int removed = 0;
        for (Iterator<Object> it = pendingTable(clazz).iterator(); it.hasNext(); ) {
            if (doomed.contains(it.next())) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    /** The transaction's working copy of a table, copied from the committed one on first use. */
    private List<Object> pendingTable(Class<?> clazz) {
        List<Object> table = pending.get(clazz);
        if (table == null) {
            synchronized (TABLES) {
                List<Object> committed = TABLES.get(clazz);
                table = committed == null ? new ArrayList<>() : new ArrayList<>(committed);
            }
            pending.put(clazz, table);
        }
        return table;
    }

    /** Cancellation handle of one asynchronous transaction. */
    private static final class AsyncTask implements RealmAsyncTask {

        final AtomicBoolean cancelled = new AtomicBoolean();
        volatile Future<?> future;

        @Override
        public void cancel() {
            cancelled.set(true);
            Future<?> running = future;
            if (running != null) {
                running.cancel(false);
            }
        }
    }

    /**
     * A block of work run inside a write transaction.
     */
    public interface Transaction {

        void execute(Realm realm);

        /** Called on the caller's Looper after an async transaction committed. */
        interface OnSuccess {
            void onSuccess();
        }

        /** Called on the caller's Looper after an async transaction failed and rolled back. */
        interface OnError {
            void onError(Throwable error);
        }
    }
}
