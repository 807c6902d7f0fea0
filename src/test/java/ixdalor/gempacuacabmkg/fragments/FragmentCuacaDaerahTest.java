/*
 * Robolectric test for the city weather list, reusing HalDetilCuacaTest's helpers to open it, read
 * its rows and icons, and build forecast days. It first checks the empty message. It then saves
 * two forecasts through WeatherRepository, posts a MsgBus event with code 12 and expects the list
 * to reload with a header and one row per stored city. The tall h1500dp screen keeps every row
 * laid out so getChildAt can reach them.
 */
package ixdalor.gempacuacabmkg.fragments;

import android.support.v7.widget.RecyclerView;

import ixdalor.gempacuacabmkg.AppHost;
import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.aktivitas.MainMenus;
import ixdalor.gempacuacabmkg.data.WeatherRepository;
import ixdalor.gempacuacabmkg.modelans.MsgBus;

import java.time.Duration;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static ixdalor.gempacuacabmkg.aktivitas.HalDetilCuacaTest.cityList;
import static ixdalor.gempacuacabmkg.aktivitas.HalDetilCuacaTest.days;
import static ixdalor.gempacuacabmkg.aktivitas.HalDetilCuacaTest.icon;
import static ixdalor.gempacuacabmkg.aktivitas.HalDetilCuacaTest.list;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class FragmentCuacaDaerahTest {

    @Test
    public void listShowsStoredCitiesByNameAndReloadsOnCode12() throws Exception {
        MainMenus main = cityList();
        RecyclerView list = list(main);
        assertEquals(Arrays.asList("Belum ada data cuaca. Tambahkan kota lewat menu Tambah Kota."),
                AppHost.rows(list));

        new WeatherRepository(main).saveForecast("Manado", days("1 Mei", "2 Mei", "3 Mei", "4 Mei"));
        // Bandung is saved after Manado but listed first, so rows come in name order.
        new WeatherRepository(main).saveForecast("Bandung", days("17 Desember", "18 Desember", "19 Desember"));
        MsgBus refresh = new MsgBus();
        refresh.setIntKode(12);
        EventBus.getDefault().post(refresh);
        AppHost.settle(Duration.ofMillis(100));

        // Each row shows only the first three days, even though Manado has four.
        assertEquals(Arrays.asList("Prakiraan cuaca kota",
                "Bandung | Prakiraan cuaca tanggal 17 Desember | Cuaca Hujan Ringan"
                        + " | Prakiraan cuaca tanggal 18 Desember | Cuaca Cerah Berawan"
                        + " | Prakiraan cuaca tanggal 19 Desember | Cuaca Hujan Ringan",
                "Manado | Prakiraan cuaca tanggal 1 Mei | Cuaca Hujan Ringan"
                        + " | Prakiraan cuaca tanggal 2 Mei | Cuaca Cerah Berawan"
                        + " | Prakiraan cuaca tanggal 3 Mei | Cuaca Hujan Ringan"), AppHost.rows(list));
        // Child 0 is the header, so child 1 is the Bandung row; its first day's light-rain text
        // gives the rain icon and its second day gives the clear-cloudy icon.
        assertEquals(R.drawable.ic_hujans, icon(list.getChildAt(1), R.id.gambar_status_cuaca1));
        assertEquals(R.drawable.ic_cerah_berawan, icon(list.getChildAt(1), R.id.gambar_status_cuaca2));
    }
}
