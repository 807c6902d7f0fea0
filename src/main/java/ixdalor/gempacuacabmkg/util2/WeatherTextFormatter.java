/*
 * Formats a ModelCuacaDetil as plain text for sharing. Only the first Negara in the forecast list
 * is used. Each of its Provinsi becomes a dated block, and each Kota in a block becomes an entry
 * with time of day, condition, temperature, humidity and wind, closed by a dashed row.
 */
package ixdalor.gempacuacabmkg.util2;

import ixdalor.gempacuacabmkg.model.wilayah.Kota;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.model.wilayah.Provinsi;
import ixdalor.gempacuacabmkg.model.wilayah.Wilayah;
import ixdalor.gempacuacabmkg.modelans.ModelCuacaDetil;

import io.realm.RealmList;

public class WeatherTextFormatter {

    public String formatWeather(ModelCuacaDetil detil) {
        // The city name is upper-cased for the heading, e.g. Medan gives PRAKIRAAN CUACA MEDAN
        // followed by a blank line.
        String namaDaerah = detil.getStringNamaKota().toUpperCase();
        StringBuilder builder = new StringBuilder();
        builder.append("PRAKIRAAN CUACA ")
                .append(namaDaerah)
                .append("\n")
                .append("\n");

        // get(0) needs at least one Negara; an empty list throws, and ShareWeatherPresenter
        // receives that in onError as a share failure.
        Negara negara = detil.getPrakiraanKotaList().get(0);
        RealmList<Provinsi> provinces = negara.getDaftarProvinsi();
        int i = 0;
        int provinceCount = provinces.size();

        for (; i < provinceCount; i++) {
            Provinsi provinsi = provinces.get(i);
            String tanggal = provinsi.getNama();
            builder.append("Tanggal Prakiraan Cuaca")
                    .append("\n")
                    .append(tanggal)
                    .append("\n")
                    .append("\n");

            int j = 0;
            RealmList<Kota> daftarKota = provinsi.getDaftarKota();
            int kotaCount = daftarKota.size();
            for (; j < kotaCount; j++) {
                Kota kota = daftarKota.get(j);

                // The four getters of each Kota fill, in this order, the time, condition,
                // temperature and humidity sections; temperature gets the suffix derajat Celsius.
                String waktuHari = kota.getKode();
                String kondisi = kota.getNama();
                String suhu = kota.getTipe();
                String lembab = kota.getDeskripsi();

                // kecepatan angin
                Wilayah wilayah = kota.getWilayah();
                // Wind text joins the code and the bracketed name, e.g. 10 and Utara give 10
                // (Utara).
                String kec = wilayah.getKode();
                String arah = " (" + wilayah.getNama() + ")";

                builder.append("Waktu Hari")
                        .append("\n")
                        .append(waktuHari)
                        .append("\n")
                        .append("\n")
                        .append("Kondisi Cuaca")
                        .append("\n")
                        .append(kondisi)
                        .append("\n")
                        .append("\n")
                        .append("Suhu Udara")
                        .append("\n")
                        .append(suhu + " derajat Celsius")
                        .append("\n")
                        .append("\n")
                        .append("Kelembaban Udara")
                        .append("\n")
                        .append(lembab)
                        .append("\n")
                        .append("\n")
                        .append("Kecepatan Angin")
                        .append("\n")
                        .append(kec + arah)
                        .append("\n")
                        .append("\n")
                        .append("--------------------")
                        .append("\n")
                        .append("\n");
            }
            // Each date block ends with two more newlines and a row of equals signs.
            builder.append("\n")
                    .append("\n")
                    .append("=======================")
                    .append("\n");
        }
        // trim drops the newline after the last equals-sign row, so the text ends on that row.
        return builder.toString().trim();
    }
}
