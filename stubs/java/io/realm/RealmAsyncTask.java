// Stand-in for Realm's io.realm.RealmAsyncTask: the handle of an asynchronous transaction in the
// small in-memory object store of this folder, not the real library.
package io.realm;

/**
 * Handle returned by {@link Realm#executeTransactionAsync}.
 */
public interface RealmAsyncTask {

    /**
     * Stops the transaction's callbacks from being delivered, and skips the transaction itself if
     * it has not started yet.
     */
    void cancel();
}
