package ixdalor.gempacuacabmkg.data;

import ixdalor.gempacuacabmkg.AppHost;
import ixdalor.gempacuacabmkg.internets.models.gempa.GempaItem;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeatherRepositoryTest {

    /** The stored columns in the order kode, nama, lokasi, suhu, kelembapan, tekananUdara,
     *  kecepatanAngin, arahAngin, cuaca, deskripsi, then nomor. */
    private static final String CLEANED = "12-Mar-18|08:15:42 WIB|7.48 LS 106.21 BT"
            + "|5.2 Skala Richter|10 Km|85 km BaratDaya SUKABUMI|II Sukabumi |http://x/1.jpg"
            + "|-7.48|106.21|0";

    @Test
    public void bothEarthquakeWritersCleanAndMapTheSameWay() {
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

        assertTrue(repository.saveEarthquakes(items));
        Realm realm = Realm.getInstance(RealmConfigFactory.createConfig());
        realm.executeTransaction(r -> repository.insertEarthquakes(r, items));
        assertEquals(Arrays.asList(CLEANED, CLEANED), stored(realm));

        // saveEarthquakes replaces what is stored; insertEarthquakes appended.
        repository.saveEarthquakes(items);
        assertEquals(Collections.singletonList(CLEANED), stored(realm));
        realm.close();
    }

    private static List<String> stored(Realm realm) {
        String[] rows = realm.where(AreaCuaca.class).findAll().stream()
                .map(a -> String.join("|", a.getKode(), a.getNama(), a.getLokasi(), a.getSuhu(),
                        a.getKelembapan(), a.getTekananUdara(), a.getKecepatanAngin(),
                        a.getArahAngin(), a.getCuaca(), a.getDeskripsi(), "" + a.k()))
                .toArray(String[]::new);
        return Arrays.asList(rows);
    }
}
