/*
 * Robolectric tests for the add-city bottom sheet. openSheet seeds the store with three provinces
 * through WeatherRepository and launches MainMenus. It then switches to the weather tab so the
 * add-city menu item appears, and clicks that item to show the sheet. One test picks a province
 * and a city in the two spinners and taps the add button. It then checks the stored
 * ProvinsiTambahan row, the toast, the snackbar, one extra requested sync and that the sheet is
 * gone. The other test closes the sheet from its toolbar, and both call idle() between UI actions
 * so posted work runs before the next assertion.
 */
package ixdalor.gempacuacabmkg.dialogs;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;

import ixdalor.gempacuacabmkg.AppHost;
import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.aktivitas.MainMenus;
import ixdalor.gempacuacabmkg.data.RealmConfigFactory;
import ixdalor.gempacuacabmkg.data.WeatherRepository;
import ixdalor.gempacuacabmkg.internets.models.areacuaca.AreaKotaModel;
import ixdalor.gempacuacabmkg.model.lokasi.Kabupaten;
import ixdalor.gempacuacabmkg.realm.model.ProvinsiTambahan;

import io.realm.Realm;
import io.realm.RealmResults;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogTambahKotaTest {

    /** Starts the app, stores provinces as the sync does, opens the sheet on the weather tab. */
    private static DialogTambahKota openSheet() {
        // Clearing both tables first keeps rows from an earlier test out of the spinners and out
        // of the single-row count asserted later.
        AppHost.clearStore(Kabupaten.class, ProvinsiTambahan.class);
        MainMenus main = AppHost.launch();
        new WeatherRepository(main).saveProvinces(JSON.parseObject("{data:["
                + "{propinsi:'Papua',kota:[{id:'1',nama:'Jayapura'}]},"
                + "{propinsi:'Bali',kota:[{id:'2',nama:'Denpasar'}]},"
                + "{propinsi:'Jambi',kota:[{id:'4',nama:'Muaro Jambi'},{id:'5',nama:'Kerinci'}]}]}",
                AreaKotaModel.class).getData());
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // The add-city item is hidden on the first tab, so this check and the one after the tab
        // switch show that the switch is what reveals it.
        assertFalse(menu.findItem(R.id.menu_tambahkotacuaca).isVisible());
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        assertTrue(menu.findItem(R.id.menu_tambahkotacuaca).isVisible());
        shadowOf(main).clickMenuItem(R.id.menu_tambahkotacuaca);
        idle();
        // If no sheet was shown under this tag the result is null, and the tests fail on their
        // first field access.
        return (DialogTambahKota) main.getSupportFragmentManager().findFragmentByTag("dialog_tambahkota");
    }

    /**
     * Reads the adapter's items in order; each item is cast to String, so the spinner adapters
     * must hold strings.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add((String) spinner.getItemAtPosition(i));
        }
        return items;
    }

    @Test
    public void addingACitySavesItTellsMainMenusAndCloses() {
        DialogTambahKota sheet = openSheet();
        MainMenus main = (MainMenus) sheet.getActivity();
        // Provinces come out sorted by name rather than in the saved order Papua, Bali, Jambi, and
        // the city spinner starts on the first province, Bali, so it holds only Denpasar.
        assertEquals(Arrays.asList("Bali", "Jambi", "Papua"), items(sheet.mSpinnerProvinsi));
        assertEquals(Arrays.asList("Denpasar"), items(sheet.mSpinnerNamaKota));

        // Position 1 is Jambi, whose cities keep their saved order, Muaro Jambi then Kerinci, so
        // position 1 in the city spinner is Kerinci with id 5.
        sheet.mSpinnerProvinsi.setSelection(1);
        idle();
        assertEquals(Arrays.asList("Muaro Jambi", "Kerinci"), items(sheet.mSpinnerNamaKota));
        sheet.mSpinnerNamaKota.setSelection(1);
        idle();
        // Taken before the click so the check below counts exactly the one sync request that
        // adding a city causes.
        int syncs = AppHost.requestedSyncs();
        sheet.mButtonTambahData.performClick();
        idle();

        Realm realm = Realm.getInstance(RealmConfigFactory.createConfig());
        RealmResults<ProvinsiTambahan> added = realm.where(ProvinsiTambahan.class).findAll();
        assertEquals(1, added.size());
        assertEquals("Kerinci", added.first().realmGet$nama());
        // The city id is stored as the deskripsi, while nama holds the city name.
        assertEquals("5", added.first().getDeskripsi());
        realm.close();
        assertEquals("Kota berhasil ditambahkan", ShadowToast.getTextOfLatestToast());
        assertEquals("Menyegarkan daftar", AppHost.snackbarText(main.getWindow().getDecorView()));
        assertEquals(syncs + 1, AppHost.requestedSyncs());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void closeItemDismissesTheSheet() {
        DialogTambahKota sheet = openSheet();
        assertTrue(sheet.getDialog().isShowing());

        sheet.mToolbar.getMenu().performIdentifierAction(R.id.menu_tutup, 0);
        idle();

        assertFalse(sheet.isAdded());
    }

    /**
     * Settling for 100 ms lets queued main-thread work, such as spinner selection callbacks and
     * fragment transactions, run before the next step.
     */
    private static void idle() {
        AppHost.settle(Duration.ofMillis(100));
    }
}
