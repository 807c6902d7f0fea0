/*
 * Robolectric tests for the sync adapter, driven through SyncFixtures. Stored cities decide which
 * forecasts are fetched, answer installs a handler for each web request, and runSync returns the
 * status code of one run. The tests show code 10 for a good run, and 11 when area and earthquake
 * data both fail or a forecast fails. They also check what gets stored and the order of requests.
 * A last test shows that creating the sync account twice yields one account and one periodic
 * request, and every test starts from emptied city, province, earthquake and forecast tables.
 */
package ixdalor.gempacuacabmkg.sinkronisasi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncRequest;
import android.os.IBinder;

import ixdalor.gempacuacabmkg.AppHost;
import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.SyncFixtures;
import ixdalor.gempacuacabmkg.model.lokasi.Kabupaten;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;
import ixdalor.gempacuacabmkg.realm.model.ProvinsiTambahan;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static ixdalor.gempacuacabmkg.SyncFixtures.json;
import static ixdalor.gempacuacabmkg.SyncFixtures.standIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {

    /**
     * Handlers add paths from the mock web server's threads while the test thread reads, hence the
     * synchronized list.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void emptyStore() {
        AppHost.clearStore(ProvinsiTambahan.class, Kabupaten.class, AreaCuaca.class, Negara.class);
    }

    @Test
    public void syncFetchesAndSavesEverythingWithTheNotificationShownAndBroadcastsTen() throws Exception {
        SyncFixtures.storeCity("Manado", "501473");
        SyncFixtures.storeCity("Bandung", "501212");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        SyncFixtures.answer(request -> {
            // Notification 13 is looked up inside each handler, so a path carries " no
            // notification" only if the sync was not showing it while requests ran.
            Notification shown = shadowOf(notifications).getNotification(13);
            requests.add(request.getPath() + (shown == null ? " no notification" : ""));
            return standIn(request);
        });

        assertEquals(10, SyncFixtures.runSync());

        // Bandung's forecast is requested before Manado's even though Manado was stored first, and
        // both fall between the area and earthquake requests.
        assertEquals(Arrays.asList("/api/bmkg?view=area", "/api/bmkg?view=cuaca&id=501212",
                "/api/bmkg?view=cuaca&id=501473", "/api/bmkg?view=gempa"), requests);
        // Once the run returns, the notification has been removed.
        assertNull(shadowOf(notifications).getNotification(13));
        // Provinces come from the area answer and forecast cities from the two forecast answers,
        // while the earthquake answer yields four AreaCuaca rows.
        assertEquals(Arrays.asList("DKI Jakarta", "Jawa Barat", "Sulawesi Utara"), names(Kabupaten.class));
        assertEquals(Arrays.asList("Bandung", "Manado"), names(Negara.class));
        assertEquals(4, AppHost.stored(AreaCuaca.class).size());
    }

    @Test
    public void statusIsElevenWhenAreaAndQuakesBothFailOrTheForecastsFail() throws Exception {
        SyncFixtures.storeCity("Bandung", "501212");
        // Per run: area, quakes, forecasts succeed? The runs share one adapter, so each also
        // shows that no result is kept from the run before.
        boolean[][] runs = {
                {true, true, true}, {false, true, true}, {true, false, true}, {false, false, true},
                {true, true, false}, {false, true, false}, {true, false, false}, {false, false, false},
                {true, true, true}};
        // Run 3, where area and quakes both fail, and runs 4 to 7, where the forecast fails, give
        // 11. A single failing source, as in runs 1 and 2, still gives 10, and the final repeat of
        // run 0 giving 10 shows that the status resets between runs.
        int[] codes = {10, 10, 10, 11, 11, 11, 11, 11, 10};
        for (int i = 0; i < runs.length; i++) {
            boolean[] ok = runs[i];
            SyncFixtures.answer(request -> {
                String path = request.getPath();
                // Failures as an HTTP error or as an answer without data.
                if (path.endsWith("view=area")) {
                    // An area failure is an HTTP 500, while quake and forecast failures are normal
                    // answers whose lists are empty.
                    return ok[0] ? standIn(request) : new MockResponse().setResponseCode(500);
                } else if (path.endsWith("view=gempa")) {
                    return ok[1] ? standIn(request) : json("{\"data\":[]}");
                }
                return ok[2] ? standIn(request) : json("{\"kota\":\"Bandung\",\"prakiraan\":[]}");
            });
            // The run index in the message names the row that failed.
            assertEquals("run " + i, codes[i], SyncFixtures.runSync());
        }
    }

    @Test
    public void failedCityRequestGivesElevenAndNoStoredCitiesNeedNoForecast() throws Exception {
        SyncFixtures.storeCity("Bandung", "501212");
        // The fixture answer for this id yields no stored forecast, so the run gives 11 while
        // Bandung is still saved.
        SyncFixtures.storeCity("Zzz", "999999");
        SyncFixtures.answer(request -> {
            requests.add(request.getPath());
            return standIn(request);
        });
        assertEquals(11, SyncFixtures.runSync());
        assertEquals(Collections.singletonList("Bandung"), names(Negara.class));

        AppHost.clearStore(ProvinsiTambahan.class);
        requests.clear();
        // With no stored cities no forecast is requested, and the run still counts as good.
        assertEquals(10, SyncFixtures.runSync());
        assertEquals(Arrays.asList("/api/bmkg?view=area", "/api/bmkg?view=gempa"), requests);

        SyncFixtures.answer(request -> new MockResponse().setResponseCode(500));
        // Every request failing gives 11.
        assertEquals(11, SyncFixtures.runSync());
    }

    @Test
    public void syncAccountIsAddedOnceWithPeriodicAutomaticAndImmediateSyncs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Cleared first so the size checked below counts only requests made by these two calls.
        AppHost.SYNC_REQUESTS.clear();

        SyncAdapter.createSyncAccount(app);
        // The second call must add neither a second account nor a second periodic request, as the
        // counts below show.
        SyncAdapter.createSyncAccount(app);

        Account account = AppHost.syncAccount();
        assertArrayEquals(new Account[] {account},
                AccountManager.get(app).getAccountsByType(app.getString(R.string.sync_account_type)));
        assertEquals(1, AppHost.SYNC_REQUESTS.size());
        SyncRequest periodic = AppHost.SYNC_REQUESTS.get(0);
        assertTrue(periodic.isPeriodic());
        // A run time of 10800 s is three hours, and the flex of 3600 s is one hour.
        assertEquals(10800, periodic.getSyncRunTime());
        assertEquals(3600, periodic.getSyncFlexTime());
        assertTrue(ContentResolver.getSyncAutomatically(account, AppHost.syncAuthority()));
        // Creating the account also requests one sync right away.
        assertEquals(1, AppHost.requestedSyncs());

        // Binding the authenticator service with the account-authenticator action returns the
        // framework's IAccountAuthenticator binder.
        IBinder authenticator = Robolectric.buildService(AuthenticatorServis.class).create().get()
                .onBind(new Intent("android.accounts.AccountAuthenticator"));
        assertEquals("android.accounts.IAccountAuthenticator", authenticator.getInterfaceDescriptor());
    }

    private static List<String> names(Class<? extends RealmObject> model) {
        List<String> names = new ArrayList<>();
        for (RealmObject row : AppHost.stored(model)) {
            // Any row that is not a Negara is cast to Kabupaten, so this helper fits only these
            // two models.
            names.add(row instanceof Negara ? ((Negara) row).getNama() : ((Kabupaten) row).getNama());
        }
        return names;
    }
}
