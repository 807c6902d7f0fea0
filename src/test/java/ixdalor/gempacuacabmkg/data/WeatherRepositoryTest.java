/*
 * Tests how WeatherRepository writes provinces, a city's forecast and earthquakes to Realm. Input
 * is parsed with fastjson from API-shaped JSON or built by hand. Each test clears its table first,
 * then reads the rows back and checks which input replaces stored rows, which input is refused
 * with false, and how values are cleaned on the way in.
 */
package ixdalor.gempacuacabmkg.data;

import com.alibaba.fastjson.JSON;

import ixdalor.gempacuacabmkg.AppHost;
import ixdalor.gempacuacabmkg.internets.models.areacuaca.AreaKotaModel;
import ixdalor.gempacuacabmkg.internets.models.cuacaprakiraan.CuacaModel;
import ixdalor.gempacuacabmkg.internets.models.gempa.GempaItem;
import ixdalor.gempacuacabmkg.model.lokasi.Kabupaten;
import ixdalor.gempacuacabmkg.model.wilayah.Kota;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeatherRepositoryTest {

    /**
     * One repository built on the Robolectric application serves the first two tests; the
     * earthquake test builds its own.
     */
    private final WeatherRepository repository = new WeatherRepository(RuntimeEnvironment.getApplication());

    @Test
    public void saveProvincesReplacesThemAndKeepsThemOnEmptyInput() {
        AppHost.clearStore(Kabupaten.class);
        // Bali is stored only to be replaced: the second call's two provinces are all that remain.
        repository.saveProvinces(JSON.parseObject("{data:[{propinsi:'Bali',kota:[]}]}",
                AreaKotaModel.class).getData());
        assertTrue(repository.saveProvinces(JSON.parseObject("{data:[{propinsi:'Jambi',kota:"
                + "[{id:'501300',nama:'Kerinci'},{id:'501301',nama:'Bungo'}]},{propinsi:'Aceh',kota:[]}]}",
                AreaKotaModel.class).getData()));
        // Empty and null lists both return false and leave Jambi and Aceh in place.
        assertFalse(repository.saveProvinces(new ArrayList<>()));
        assertFalse(repository.saveProvinces(null));

        List<Kabupaten> provinces = AppHost.stored(Kabupaten.class);
        assertEquals(2, provinces.size());
        assertEquals("Jambi", provinces.get(0).getNama());
        assertEquals("Aceh", provinces.get(1).getNama());
        // A city's name is its Kode, its id its Nama.
        assertEquals("Bungo", provinces.get(0).getDaftarKecamatan().get(1).getKode());
        assertEquals("501301", provinces.get(0).getDaftarKecamatan().get(1).getNama());
    }

    @Test
    public void saveForecastStoresEachDayInFourPartsReplacingTheCitysRows() {
        AppHost.clearStore(Negara.class);
        // Each part carries raw API values: temperatures with "&deg;c" in either letter case or
        // with no suffix, humidity with " %", and one wind speed followed by an escape sequence.
        String p = "{cuaca:'%s',suhu:'%s',kelembaban:'%s',angin:{kecepatan:'%s',arah:'%s'}}";
        CuacaModel model = JSON.parseObject(String.format("{kota:'Bogor',prakiraan:[{tanggal:'1 Mei',"
                + "pagi:" + p + ",siang:" + p + ",malam:" + p + ",dinihari:" + p + "}]}",
                "Cerah", "28&deg;c", "70 %", "5\\\\t", "Barat", "Hujan", "31&deg;C", "60 %", "7", "Timur",
                "Berawan", "25", "80 %", "3", "Utara", "Kabut", "19&deg;c", "90 %", "1", "Selatan"),
                CuacaModel.class);

        // The first save creates Bogor's rows, and the repeat below replaces them, so only one
        // city remains.
        assertTrue(repository.saveForecast(model.getKota(), model.getPrakiraan()));
        // A later sync's forecast replaces the city's rows.
        assertTrue(repository.saveForecast(model.getKota(), model.getPrakiraan()));
        // Empty or null days return false and keep the stored forecast.
        assertFalse(repository.saveForecast("Bogor", new ArrayList<>()));
        assertFalse(repository.saveForecast("Bogor", null));

        List<Negara> cities = AppHost.stored(Negara.class);
        assertEquals(1, cities.size());
        assertEquals("Bogor", cities.get(0).getNama());
        // A stored day's name is its date. Each of its four parts is read as kode, nama, tipe,
        // deskripsi and the wilayah's kode and nama.
        assertEquals("1 Mei", cities.get(0).getDaftarProvinsi().get(0).getNama());
        StringBuilder parts = new StringBuilder();
        for (Kota k : cities.get(0).getDaftarProvinsi().get(0).getDaftarKota()) {
            parts.append(String.join("/", k.getKode(), k.getNama(), k.getTipe(), k.getDeskripsi(),
                    k.getWilayah().getKode(), k.getWilayah().getNama())).append(';');
        }
        // "28&deg;c" and "19&deg;c" lose the lower-case suffix, but "31&deg;C" with a capital C
        // and the bare "25" are kept as they are. The escaped wind speed becomes 5, and humidity
        // keeps its " %".
        assertEquals("Pagi/Cerah/28/70 %/5/Barat;Siang/Hujan/31&deg;C/60 %/7/Timur;"
                + "Malam/Berawan/25/80 %/3/Utara;Dini Hari/Kabut/19/90 %/1/Selatan;", parts.toString());
    }

    /** The stored columns in the order kode, nama, lokasi, suhu, kelembapan, tekananUdara,
     *  kecepatanAngin, arahAngin, cuaca, deskripsi, then nomor. */
    private static final String CLEANED = "12-Mar-18|08:15:42 WIB|7.48 LS 106.21 BT"
            + "|5.2 Skala Richter|10 Km|85 km BaratDaya SUKABUMI|II Sukabumi |http://x/1.jpg"
            + "|-7.48|106.21|0";

    @Test
    public void bothEarthquakeWritersCleanAndMapTheSameWay() {
        // The item's fields carry stray spaces and tabs. CLEANED shows them trimmed, inner tabs
        // turned into spaces, "SR" written out as "Skala Richter" and "7.48 LS 106.21 BT" split
        // into -7.48 and 106.21, with the earthquake values stored in the weather-named columns
        // listed above CLEANED.
        AppHost.clearStore(AreaCuaca.class);
        GempaItem item = new GempaItem();
        item.setTgl(" 12-Mar-18 ");
        item.setWaktu("08:15:42 WIB ");
        item.setLintang_bujur(" 7.48 LS 106.21 BT");
        item.setMagnitudo("5.2 SR ");
        item.setKedalaman(" 10 Km");
        item.setLokasi("\t85 km\tBaratDaya SUKABUMI ");
        item.setDirasakan("II\tSukabumi ");
        item.setImg("http://x/1.jpg");
        List<GempaItem> items = Collections.singletonList(item);
        WeatherRepository repository = new WeatherRepository(RuntimeEnvironment.getApplication());

        // saveEarthquakes runs on its own and returns true. insertEarthquakes runs inside the
        // caller's transaction and only adds rows, so after both calls the same row is stored
        // twice.
        assertTrue(repository.saveEarthquakes(items));
        Realm realm = Realm.getInstance(RealmConfigFactory.createConfig());
        realm.executeTransaction(r -> repository.insertEarthquakes(r, items));
        assertEquals(Arrays.asList(CLEANED, CLEANED), stored(realm));

        // saveEarthquakes replaces what is stored; insertEarthquakes appended.
        repository.saveEarthquakes(items);
        // The second saveEarthquakes leaves a single copy.
        assertEquals(Collections.singletonList(CLEANED), stored(realm));
        realm.close();
    }

    private static List<String> stored(Realm realm) {
        // Joins each stored row's columns in CLEANED's order, reading nomor through Realm's
        // generated accessor.
        String[] rows = realm.where(AreaCuaca.class).findAll().stream()
                .map(a -> String.join("|", a.getKode(), a.getNama(), a.getLokasi(), a.getSuhu(),
                        a.getKelembapan(), a.getTekananUdara(), a.getKecepatanAngin(),
                        a.getArahAngin(), a.getCuaca(), a.getDeskripsi(), "" + a.realmGet$nomor()))
                .toArray(String[]::new);
        return Arrays.asList(rows);
    }
}
