/*
 * Checks how MainMenus reacts to syncs. SyncFixtures stores a city, sets the mock web server's
 * answers and runs the sync, and then the test reads the snackbar text and both tab lists. A
 * successful sync's message appears only after a delay, a failed sync shows its own message, and
 * the refresh item requests at most one sync while one is pending, counted through
 * AppHost.requestedSyncs. Each test begins with the three tables emptied.
 */
package ixdalor.gempacuacabmkg.aktivitas;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ixdalor.gempacuacabmkg.AppHost;
import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.SyncFixtures;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;
import ixdalor.gempacuacabmkg.realm.model.ProvinsiTambahan;
import ixdalor.gempacuacabmkg.sinkronisasi.SyncAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenusSyncTest {

    @Before
    public void emptyStore() {
        AppHost.clearStore(ProvinsiTambahan.class, AreaCuaca.class, Negara.class);
    }

    @Test
    public void syncResultShowsTheMessageAfter950MsAndBothTabsShowTheFetchedData() throws Exception {
        // The stored city gives the sync a forecast to fetch, and standIn supplies the server's
        // replies.
        SyncFixtures.storeCity("Bandung", "501212");
        SyncFixtures.answer(SyncFixtures::standIn);
        MainMenus main = AppHost.launch();
        View window = main.getWindow().getDecorView();

        // The message must still be missing at 900 ms and present by 1000 ms, so it appears in
        // between.
        assertEquals(10, SyncFixtures.runSync());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(AppHost.snackbarText(window));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(main.getString(R.string.toast_ok_ambildata), AppHost.snackbarText(window));
        // lists collects the lists in child order, so the earthquake tab comes first and the
        // weather tab second, as their expected rows show.
        List<RecyclerView> tabs = lists(main.mViewPager, new ArrayList<>());
        // The lists fill after the message, so the test polls until each second row holds fetched
        // data: a WIB time on the first tab and the city's forecast date on the second.
        AppHost.waitFor(() -> secondRow(tabs.get(0)).startsWith("16 Des 2026 | 14:21:07 WIB")
                && secondRow(tabs.get(1)).startsWith("Bandung | Prakiraan cuaca tanggal 17 Desember 2026"));
    }

    @Test
    public void failedSyncShowsTheFailureMessage() throws Exception {
        // A 500 status for every request makes the sync fail.
        SyncFixtures.answer(request -> new MockResponse().setResponseCode(500));
        MainMenus main = AppHost.launch();

        assertEquals(11, SyncFixtures.runSync());
        // No extra wait is given, because the failure message shows without the success message's
        // delay.
        AppHost.settle(Duration.ZERO);

        assertEquals(main.getString(R.string.toast_gagal_datadiambil_sync),
                AppHost.snackbarText(main.getWindow().getDecorView()));
    }

    @Test
    public void refreshRequestsOneSyncWhenConnectedUntilTheResultOrTheStop() throws Exception {
        // createSyncAccount sets up the account that a refresh requests its sync for.
        SyncAdapter.createSyncAccount(RuntimeEnvironment.getApplication());
        ActivityController<MainMenus> screen = Robolectric.buildActivity(MainMenus.class).setup();
        MainMenus main = screen.get();
        View window = main.getWindow().getDecorView();
        int requested = AppHost.requestedSyncs();

        // While offline, refresh shows the no-connection message and requests nothing.
        connected(false);
        shadowOf(main).clickMenuItem(R.id.menu_segarkan);
        AppHost.settle(Duration.ZERO);
        assertEquals(main.getString(R.string.toast_ok_koneksi_gagal), AppHost.snackbarText(window));
        assertEquals(requested, AppHost.requestedSyncs());

        connected(true);
        // The first connected tap shows the refreshing message and requests one sync, and a second
        // tap while that sync is pending adds none.
        shadowOf(main).clickMenuItem(R.id.menu_segarkan);
        AppHost.settle(Duration.ZERO);
        assertEquals(main.getString(R.string.toast_segarkan_daftar), AppHost.snackbarText(window));
        shadowOf(main).clickMenuItem(R.id.menu_segarkan);
        assertEquals(requested + 1, AppHost.requestedSyncs());

        // Once a sync has run, even a failed one, refresh may request again.
        SyncFixtures.answer(request -> new MockResponse().setResponseCode(500));
        SyncFixtures.runSync();
        shadowOf(main).clickMenuItem(R.id.menu_segarkan);
        assertEquals(requested + 2, AppHost.requestedSyncs());

        // Stopping and restarting the screen ends the wait on the sync requested just before, so
        // the next tap requests another.
        screen.pause().stop().start().resume();
        shadowOf(main).clickMenuItem(R.id.menu_segarkan);
        assertEquals(requested + 3, AppHost.requestedSyncs());
    }

    /**
     * secondRow returns an empty string instead of failing while a list has fewer than two rows,
     * so the polling condition above can run before the lists fill.
     */
    private static String secondRow(RecyclerView list) {
        List<String> rows = AppHost.rows(list);
        return rows.size() > 1 ? rows.get(1) : "";
    }

    private static void connected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity shadow gets Wi-Fi network info whose state and connected flag
        // both follow the argument.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        // The walk stops at a RecyclerView, so lists nested inside one are not collected.
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
