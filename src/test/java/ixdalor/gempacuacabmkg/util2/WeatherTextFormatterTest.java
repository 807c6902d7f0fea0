/*
 * Builds one city forecast by hand and checks the shared text WeatherTextFormatter makes from it.
 * The forecast is a Negara that holds the same day twice, each with one part of the day. The Kota
 * fields carry the part of the day, condition, temperature and humidity, and its Wilayah carries
 * the wind speed and direction.
 */
package ixdalor.gempacuacabmkg.util2;

import ixdalor.gempacuacabmkg.model.wilayah.Kota;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.model.wilayah.Provinsi;
import ixdalor.gempacuacabmkg.model.wilayah.Wilayah;
import ixdalor.gempacuacabmkg.modelans.ModelCuacaDetil;

import io.realm.RealmList;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WeatherTextFormatterTest {

    @Test
    public void formatsEachPartOfEachDayOfTheCity() {
        Kota part = new Kota();
        part.setKode("Pagi");
        part.setNama("Cerah");
        part.setTipe("28");
        part.setDeskripsi("70 %");
        part.setWilayah(new Wilayah());
        part.getWilayah().setKode("10");
        part.getWilayah().setNama("Barat");
        Provinsi day = new Provinsi();
        day.setNama("1 Mei");
        day.setDaftarKota(new RealmList<>());
        day.getDaftarKota().add(part);
        Negara city = new Negara();
        city.setDaftarProvinsi(new RealmList<>());
        city.getDaftarProvinsi().add(day);
        // Adding the same day twice shows that each day is printed in turn, giving the block
        // twice, joined by a newline.
        city.getDaftarProvinsi().add(day);
        ModelCuacaDetil detail = new ModelCuacaDetil();
        detail.setStringNamaKota("Bogor");
        detail.setPrakiraanKotaList(Collections.singletonList(city));

        // Temperature 28 becomes "28 derajat Celsius", wind is shown as speed and then direction
        // in brackets, and each block ends with a dashed line and a double-line separator.
        String text = "Tanggal Prakiraan Cuaca\n1 Mei\n\nWaktu Hari\nPagi\n\nKondisi Cuaca\nCerah\n\n"
                + "Suhu Udara\n28 derajat Celsius\n\nKelembaban Udara\n70 %\n\nKecepatan Angin\n10 (Barat)"
                + "\n\n--------------------\n\n\n\n=======================";
        // The header puts the city name in capitals.
        assertEquals("PRAKIRAAN CUACA BOGOR\n\n" + text + "\n" + text,
                new WeatherTextFormatter().formatWeather(detail));
    }
}
