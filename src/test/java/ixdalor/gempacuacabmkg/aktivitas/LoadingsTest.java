/*
 * Starts the Loadings splash screen from the launcher intent. On an empty store it writes bundled
 * data first, while a stored AreaCuaca row makes it skip that. In both cases it requests a sync
 * and opens MainMenus only after 1000 ms of main-looper time, and opens nothing if it is destroyed
 * before then. Each test begins with the three tables emptied.
 */
package ixdalor.gempacuacabmkg.aktivitas;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import ixdalor.gempacuacabmkg.AppHost;
import ixdalor.gempacuacabmkg.model.lokasi.Kabupaten;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;
import ixdalor.gempacuacabmkg.realm.model.ProvinsiCuaca;

import io.realm.Realm;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ixdalor.gempacuacabmkg.data.RealmConfigFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void emptyStore() {
        // Emptying these tables makes every test a first run unless the test stores a row itself.
        AppHost.clearStore(AreaCuaca.class, ProvinsiCuaca.class, Kabupaten.class);
    }

    @Test
    public void firstRunStoresTheBundledDataThenSyncsAndOpensMainMenus() {
        Loadings splash = start();

        // The bundled data gives three AreaCuaca rows and three provinces, with DKI Jakarta first
        // and the third province holding three cities.
        assertEquals(3, AppHost.stored(AreaCuaca.class).size());
        List<Kabupaten> provinces = AppHost.stored(Kabupaten.class);
        assertEquals("DKI Jakarta", provinces.get(0).getNama());
        assertEquals(3, provinces.size());
        assertEquals(3, provinces.get(2).getDaftarKecamatan().size());
        assertMainMenusOpensWithinASecond(splash);
    }

    @Test
    public void storedDataGoesStraightToTheSync() {
        // One stored AreaCuaca row is enough for the splash to skip the bundled data: the count
        // stays at 1 and no provinces are written.
        AreaCuaca row = new AreaCuaca();
        row.setKode("1-Jan-18");
        Realm realm = Realm.getInstance(RealmConfigFactory.createConfig());
        realm.executeTransaction(r -> r.copyToRealm(row));
        realm.close();

        Loadings splash = start();

        assertEquals(1, AppHost.stored(AreaCuaca.class).size());
        assertEquals(0, AppHost.stored(Kabupaten.class).size());
        assertMainMenusOpensWithinASecond(splash);
    }

    @Test
    public void leavingTheSplashWithinTheSecondOpensNothing() {
        ActivityController<Loadings> splash = Robolectric.buildActivity(Loadings.class, launcher()).setup();
        // The sync request comes before the one-second wait, so the test waits for it before it
        // tears the splash down.
        AppHost.waitFor(() -> AppHost.requestedSyncs() > 0);

        // Destroying the splash before the second ends must drop the pending start, so after
        // idling the full second no activity has been started.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /** Starts the splash from the launcher intent and waits for its sync request. */
    private Loadings start() {
        Loadings splash = Robolectric.buildActivity(Loadings.class, launcher()).setup().get();
        AppHost.waitFor(() -> AppHost.requestedSyncs() > 0);
        return splash;
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private void assertMainMenusOpensWithinASecond(Loadings splash) {
        // Just after the sync request nothing has started yet; MainMenus is started only after
        // 1000 ms of main-looper time.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainMenus.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
