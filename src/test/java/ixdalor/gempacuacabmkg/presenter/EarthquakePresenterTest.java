/*
 * Runs EarthquakePresenter against a context whose assets are the framework's system assets, so
 * its load finds no usable earthquake or area files. The presenter gets a callback that counts
 * finishes, and is then started and reloaded. The test waits for at least one finish, checks that
 * neither AreaCuaca nor Kabupaten got any rows, and stops the presenter.
 */
package ixdalor.gempacuacabmkg.presenter;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import ixdalor.gempacuacabmkg.AppHost;
import ixdalor.gempacuacabmkg.data.RealmConfigFactory;
import ixdalor.gempacuacabmkg.model.lokasi.Kabupaten;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;
import ixdalor.gempacuacabmkg.realm.model.ProvinsiCuaca;

import io.realm.Realm;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EarthquakePresenterTest {

    @Test
    public void assetsThatDoNotParseFinishTheLoadWithNothingStored() {
        AppHost.clearStore(AreaCuaca.class, ProvinsiCuaca.class, Kabupaten.class);
        // The framework's assets hold neither gempa.json nor areakota.json.
        ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        AtomicInteger finishes = new AtomicInteger();
        // The counter shows that the finish callback still runs when parsing yields nothing.
        EarthquakePresenter presenter = new EarthquakePresenter(finishes::incrementAndGet);
        presenter.setContext(context);
        presenter.start();
        presenter.reload();

        AppHost.waitFor(() -> finishes.get() > 0);

        // A fresh Realm opened with the app's config reads what the presenter stored, and it is
        // closed again before the presenter stops.
        Realm realm = Realm.getInstance(RealmConfigFactory.createConfig());
        assertEquals(0, realm.where(AreaCuaca.class).findAll().size());
        assertEquals(0, realm.where(Kabupaten.class).findAll().size());
        realm.close();
        presenter.stop();
    }
}
