/*
 * Drives the forecast detail screen through the whole app. The helpers store forecasts through
 * WeatherRepository, launch the main screen on its weather tab, tap a city row and build the
 * activity that the tap asked for. The tests then read the day tabs, the share intent and the
 * delete confirmation. Realm holds the state that the tests and the app share, and cityList
 * empties the Negara and ProvinsiTambahan tables first so that rows start from a known set. The
 * delete test moves MainMenus through stop and restart by hand so that it reloads its list after
 * the city is gone.
 */
package ixdalor.gempacuacabmkg.aktivitas;

import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;

import ixdalor.gempacuacabmkg.AppHost;
import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.adapter.ForecastPagerAdapter;
import ixdalor.gempacuacabmkg.data.RealmConfigFactory;
import ixdalor.gempacuacabmkg.data.WeatherRepository;
import ixdalor.gempacuacabmkg.dialogs.ConfirmDeleteDialog;
import ixdalor.gempacuacabmkg.internets.models.cuacaprakiraan.PrakiraanHari;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.realm.model.ProvinsiTambahan;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a tall screen, so that every row of a list is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class HalDetilCuacaTest {

    /** Forecast days as the API sends them, parsed as the sync parses them. */
    public static List<PrakiraanHari> days(String... dates) {
        // Each date yields one day whose four parts take their values from the index d. For d = 0
        // the morning is Cerah, 20, 70 and wind 10 from Barat; d = 1 gives 21, 71 and 11 and a
        // Cerah Berawan afternoon, and every other day gets Hujan Ringan.
        List<PrakiraanHari> days = new ArrayList<>();
        // The template keeps the API's "&deg;c" and " %" suffixes and the padded " Barat Laut "
        // direction, so the tests see how the screen turns them into "°C" and "barat laut". The %%
        // becomes a single literal percent sign after String.format.
        String p = "{cuaca:'%s',suhu:'%s&deg;c',kelembaban:'%s %%',angin:{kecepatan:'%s',arah:'%s'}}";
        for (int d = 0; d < dates.length; d++) {
            days.add(JSON.parseObject(String.format("{tanggal:'%s',pagi:" + p + ",siang:" + p
                    + ",malam:" + p + ",dinihari:" + p + "}", dates[d],
                    "Cerah", 20 + d, 70 + d, 10 + d, "Barat",
                    d == 1 ? "Cerah Berawan" : "Hujan Ringan", 30, 60, 15, " Barat Laut ",
                    "Berawan", 25, 80, 5, "Timur", "Kabut", 18, 90, 3, "Utara"), PrakiraanHari.class));
        }
        return days;
    }

    /** The drawable Glide was asked to show in the view (the request keeps it as its model). */
    public static Object icon(View row, int id) throws Exception {
        // The view's tag holds the Glide request, and reflection reads the request's private field
        // named model, so this helper depends on that field's name in Glide's request class.
        Object request = row.findViewById(id).getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** Stores the cities' forecasts, starts the app and shows the weather tab. */
    public static MainMenus cityList(String... cities) {
        // Emptying both tables first keeps rows from an earlier test out of the list, so the row
        // positions used below are known.
        AppHost.clearStore(Negara.class, ProvinsiTambahan.class);
        for (String city : cities) {
            // Every city gets the same three dates, 17 to 19 Desember.
            new WeatherRepository(RuntimeEnvironment.getApplication())
                    .saveForecast(city, days("17 Desember", "18 Desember", "19 Desember"));
        }
        MainMenus main = AppHost.launch();
        // Page 1 of the pager is the weather tab, and idling lets its list lay out before anyone
        // reads it.
        main.mViewPager.setCurrentItem(1);
        idle();
        return main;
    }

    public static RecyclerView list(MainMenus main) {
        // Takes the pager's second child view as the weather page and finds its list there.
        return main.mViewPager.getChildAt(1).findViewById(R.id.recycler_list);
    }

    /** Taps the city's row and starts the screen it asks for, as Android would. */
    private static HalDetilCuaca open(MainMenus main) {
        // Row 0 is the list's header, so child 1 is the first city's row.
        list(main).getChildAt(1).performClick();
        AppHost.settle(Duration.ofMillis(250));
        // Robolectric records the requested activity instead of starting it, so the test takes the
        // recorded intent and builds the detail activity from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        HalDetilCuaca detail = Robolectric.buildActivity(HalDetilCuaca.class, next).setup().get();
        AppHost.settle(Duration.ofMillis(300));
        return detail;
    }

    @Test
    public void tappingACityShowsItsThreeDaysOfFourParts() throws Exception {
        HalDetilCuaca detail = open(cityList("Bandung"));

        assertEquals("Bandung", detail.getSupportActionBar().getTitle());
        // Each of the three tabs is named after a stored date. Its page lists morning, afternoon,
        // evening and before-dawn parts in that order, with the degree entity shown as °C, the
        // wind direction lower-cased and trimmed, and the wind speed in brackets.
        for (int d = 0; d < 3; d++) {
            assertEquals((17 + d) + " Desember", detail.mTabLayout.getTabAt(d).getText());
            View page = ((ForecastPagerAdapter) detail.mViewPager.getAdapter()).getItem(d).getView();
            RecyclerView parts = page.findViewById(R.id.recycler_list);
            assertEquals(Arrays.asList(
                    "Cuaca Pagi | Cerah | " + (20 + d) + "°C | " + (70 + d) + " % | barat (" + (10 + d) + ")",
                    "Cuaca Siang | " + (d == 1 ? "Cerah Berawan" : "Hujan Ringan") + " | 30°C | 60 % | barat laut (15)",
                    "Cuaca Malam | Berawan | 25°C | 80 % | timur (5)",
                    "Cuaca Dini Hari | Kabut | 18°C | 90 % | utara (3)"), AppHost.rows(parts));
            // The afternoon row's icon follows its weather: ic_cerah_berawan on day 1 and
            // ic_hujans on the other days.
            assertEquals(d == 1 ? R.drawable.ic_cerah_berawan : R.drawable.ic_hujans,
                    icon(parts.getChildAt(1), R.id.gambar_status_cuaca));
        }

        // The action bar's home item finishes the detail screen.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void shareHandsTheForecastTextToAChooser() {
        HalDetilCuaca detail = open(cityList("Bandung"));

        // The share item starts a chooser titled "Bagikan melalui" around a text/plain intent. The
        // text opens with the upper-cased city name and has a date heading for each day; the
        // checks cover the first and last of the three dates.
        shadowOf(detail).clickMenuItem(R.id.menu_bagikan);
        idle();

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Bagikan melalui", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("PRAKIRAAN CUACA BANDUNG\n\nTanggal Prakiraan Cuaca\n17 Desember\n"));
        assertTrue(text, text.contains("Tanggal Prakiraan Cuaca\n19 Desember\n"));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheCityAndClosesTheScreen() {
        MainMenus main = cityList("Bandung", "Manado");
        // Each city also gets a ProvinsiTambahan row, so the test can show that a delete removes
        // the city from both tables.
        Realm realm = Realm.getInstance(RealmConfigFactory.createConfig());
        realm.executeTransaction(r -> {
            for (String city : new String[] {"Bandung", "Manado"}) {
                ProvinsiTambahan added = new ProvinsiTambahan();
                added.setNama(city);
                r.copyToRealm(added);
            }
        });
        // Android stops MainMenus while the detail screen covers it and starts it again after.
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(main);
        android.callActivityOnStop(main);
        HalDetilCuaca detail = open(main);

        // Cancel leaves the screen open and keeps two rows in each table.
        answer(detail, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(detail.isFinishing());
        assertEquals(2, realm.where(Negara.class).findAll().size());
        assertEquals(2, realm.where(ProvinsiTambahan.class).findAll().size());

        // Confirm shows a toast, finishes the screen and leaves only Manado in both tables.
        answer(detail, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Kota berhasil dihapus", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals("Manado", realm.where(Negara.class).findAll().first().getNama());
        assertEquals(1, realm.where(ProvinsiTambahan.class).findAll().size());
        assertEquals("Manado", realm.where(ProvinsiTambahan.class).findAll().first().realmGet$nama());
        realm.close();

        // Bringing MainMenus back through restart, start and resume makes it rebuild its list,
        // which is now the header plus Manado.
        android.callActivityOnRestart(main);
        android.callActivityOnStart(main);
        android.callActivityOnResume(main);
        idle();
        List<String> rows = AppHost.rows(list(main));
        assertEquals(2, rows.size());
        assertTrue(rows.get(1), rows.get(1).startsWith("Manado | "));
    }

    private static void answer(HalDetilCuaca detail, int button) {
        // The delete item opens the confirmation, the dialog is found by its fragment tag and the
        // given button is clicked. Idling after each step lets the fragment transaction and the
        // click's work run.
        shadowOf(detail).clickMenuItem(R.id.menu_hapus_detailcuaca);
        idle();
        ConfirmDeleteDialog dialog = (ConfirmDeleteDialog) detail.getSupportFragmentManager()
                .findFragmentByTag("hapus data kota");
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        idle();
    }

    private static void idle() {
        // All steps in this class share this one short wait of 100 ms.
        AppHost.settle(Duration.ofMillis(100));
    }
}
