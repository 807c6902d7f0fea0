package ixdalor.gempacuacabmkg;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncRequest;
import android.content.SyncResult;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ixdalor.gempacuacabmkg.aktivitas.Loadings;
import ixdalor.gempacuacabmkg.aktivitas.MainMenus;
import ixdalor.gempacuacabmkg.data.RealmConfigFactory;
import ixdalor.gempacuacabmkg.sinkronisasi.StubProvider;
import ixdalor.gempacuacabmkg.sinkronisasi.SyncsServices;

import io.realm.Realm;
import io.realm.RealmObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

import static org.robolectric.Shadows.shadowOf;

/**
 * The parts of Android's host that the tests and the start need: the sync manager's side of
 * ContentResolver.requestSync(SyncRequest), which Robolectric's shadow lacks, running a requested
 * sync through the bound SyncsServices as Android's sync manager does, and waiting for the app's
 * background threads and main looper to settle.
 */
@Implements(ContentResolver.class)
public class AppHost extends ShadowContentResolver {

    /** The SyncRequests the app handed to the sync manager, in order. */
    public static final List<SyncRequest> SYNC_REQUESTS = new ArrayList<>();

    @Implementation
    protected static void requestSync(SyncRequest request) {
        SYNC_REQUESTS.add(request);
    }

    /** The account the app syncs with: app_name, of type sync_account_type. */
    public static Account syncAccount() {
        return new Account(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                RuntimeEnvironment.getApplication().getString(R.string.sync_account_type));
    }

    public static String syncAuthority() {
        return RuntimeEnvironment.getApplication().getString(R.string.content_authority);
    }

    /** How many immediate syncs the app has asked the sync manager for, for its account. */
    public static int requestedSyncs() {
        ShadowContentResolver.Status status = getStatus(syncAccount(), syncAuthority());
        return status == null ? 0 : status.syncRequests;
    }

    /** Runs the main looper and waits for background work until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            frame();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
        }
    }

    /** Lets background work and the main looper run, including work posted up to delay later. */
    public static void settle(Duration delay) {
        for (int i = 0; i < 20; i++) {
            frame();
        }
        shadowOf(Looper.getMainLooper()).idleFor(delay);
        for (int i = 0; i < 20; i++) {
            frame();
        }
    }

    /** Starts the app from its launcher intent and follows it to MainMenus. */
    public static MainMenus launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Loadings splash = Robolectric.buildActivity(Loadings.class, launcher).setup().get();
        settle(Duration.ofMillis(1100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the splash did not open MainMenus");
        }
        MainMenus main = Robolectric.buildActivity(MainMenus.class, next).setup().get();
        settle(Duration.ofMillis(300));
        return main;
    }

    /**
     * Takes the screen's fragments off the default EventBus, which lives across tests, so that
     * a later test's bus event does not reach this test's screen.
     */
    public static void leaveBus(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (EventBus.getDefault().isRegistered(fragment)) {
                EventBus.getDefault().unregister(fragment);
            }
        }
    }

    /** The rows of the model class the store holds now. */
    public static <E extends RealmObject> List<E> stored(Class<E> model) {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getInstance(RealmConfigFactory.createConfig());
        List<E> rows = realm.copyFromRealm(realm.where(model).findAll());
        realm.close();
        return rows;
    }

    /** Removes every stored row of the given model classes. */
    @SafeVarargs
    public static void clearStore(Class<? extends RealmObject>... models) {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getInstance(RealmConfigFactory.createConfig());
        realm.executeTransaction(r -> {
            for (Class<? extends RealmObject> model : models) {
                r.where(model).findAll().deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * Android's sync manager: binds SyncsServices and runs one sync for the account and
     * authority through the adapter it returns, then waits for it to finish.
     */
    public static SyncResult runSync(Account account, String authority) throws Exception {
        Robolectric.setupContentProvider(StubProvider.class, authority);
        SyncsServices service = Robolectric.buildService(SyncsServices.class).create().get();
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(service.onBind(new Intent()));
        CountDownLatch done = new CountDownLatch(1);
        SyncResult[] result = new SyncResult[1];
        // The sync manager calls in as the system; the adapter ignores any other caller.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        adapter.startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult syncResult) {
                result[0] = syncResult;
                done.countDown();
            }
        }, authority, account, new android.os.Bundle());
        ShadowBinder.reset();
        // The sync thread posts its broadcast to the main looper, so the looper keeps running.
        waitFor(() -> done.getCount() == 0);
        return result[0];
    }

    /**
     * The host's renderer: draws the window for a number of frames, so that animations which
     * advance while drawing (the drawer's slide) run as they would on a screen.
     */
    public static void render(View window, int frames) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()),
                Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < frames; i++) {
            frame();
            window.draw(new Canvas(bitmap));
        }
    }

    /** The text of the snackbar the window shows, or null when it shows none. */
    public static String snackbarText(View window) {
        View text = window.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** The texts of each row a RecyclerView shows, one string per row. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Gives background threads a moment, then runs the main looper through one frame. */
    private static void frame() {
        sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
