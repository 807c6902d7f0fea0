/*
 * Turns parsed network data into Realm rows. Earthquake items become AreaCuaca rows, province
 * items become Kabupaten rows with Kecamatan children, and a city's daily forecast becomes one
 * Negara with Provinsi days and Kota parts. The save methods open a realm from the config built by
 * the context constructor, write their own transactions, close the realm and return whether any
 * items were given. The insert methods instead write through a realm the caller supplies, inside
 * the caller's transaction.
 */
package ixdalor.gempacuacabmkg.data;

import android.content.Context;

import ixdalor.gempacuacabmkg.util2.CoordinateParser;
import ixdalor.gempacuacabmkg.internets.models.areacuaca.KotaItem;
import ixdalor.gempacuacabmkg.internets.models.areacuaca.ProvinsiItem;
import ixdalor.gempacuacabmkg.internets.models.cuacaprakiraan.AnginItem;
import ixdalor.gempacuacabmkg.internets.models.cuacaprakiraan.PrakiraanHari;
import ixdalor.gempacuacabmkg.internets.models.cuacaprakiraan.PrakiraanWaktu;
import ixdalor.gempacuacabmkg.internets.models.gempa.GempaItem;
import ixdalor.gempacuacabmkg.modelans.LokasiGPS;
import ixdalor.gempacuacabmkg.model.lokasi.Kabupaten;
import ixdalor.gempacuacabmkg.model.lokasi.Kecamatan;
import ixdalor.gempacuacabmkg.model.wilayah.Kota;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.model.wilayah.Provinsi;
import ixdalor.gempacuacabmkg.model.wilayah.Wilayah;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;

public class WeatherRepository {

    private Context context;
    /**
     * Opened by each save method and closed before it returns, so no realm is held open between
     * calls on the normal path.
     */
    private Realm realm;
    /**
     * Built only by the context constructor, and read by every save method to open its realm.
     */
    private RealmConfiguration realmConfig;

    /**
     * Leaves context and realmConfig null. insertEarthquakes and insertProvinces use only their
     * realm argument, so they need neither.
     */
    public WeatherRepository() {
    }

    /**
     * Realm.init runs with the context before the config is built, the same order the
     * presenters' openRealm keeps.
     */
    public WeatherRepository(Context context) {
        this.context = context;

        Realm.init(this.context);

        realmConfig = RealmConfigFactory.createConfig();
    }

     /**
      * Clears the AreaCuaca table even when alertItems is null or empty; in that case it returns
      * false and the table stays empty. Otherwise each item becomes one row and the result is
      * true.
      */
     public boolean saveEarthquakes(List<GempaItem> alertItems) {
        boolean resultOk = false;

        // The field may still hold the realm closed by an earlier save, so a new one is opened
        // when it is null or closed.
        if (realm == null) {
            realm = Realm.getInstance(realmConfig);
        }
        else if (realm.isClosed()) {
            realm = Realm.getInstance(realmConfig);
        }

        // Selalu bersihkan dulu tabel untuk memulai
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Ambil semua data
                RealmResults<AreaCuaca> rows = realm.where(AreaCuaca.class).findAll();

                // Kalau tidak kosong, baru perlu dihapus
                if (!rows.isEmpty()) {
                    // Hapus semua data
                    rows.deleteAllFromRealm();
                }

            }
        });

        // resultOk becomes true only on this branch, so it reports whether items were given, not
        // how many rows were written.
        if (alertItems != null && !alertItems.isEmpty()) {
            int iCountAlerts = alertItems.size();

            for (int i = 0; i < iCountAlerts; i++) {
                GempaItem gempaItem = alertItems.get(i);

                // Date, time, coordinate, depth and location text are trimmed before they are
                // stored.
                String strTanggal = gempaItem.getTgl().trim();
                String strWaktu = gempaItem.getWaktu().trim();
                String strLintangBujur = gempaItem.getLintang_bujur().trim();
                // Every occurrence of SR is replaced. Example: "5.1 SR" becomes "5.1 Skala
                // Richter".
                String strMagnitudo = gempaItem.getMagnitudo().replace("SR", "Skala Richter").trim();
                String strKedalaman = gempaItem.getKedalaman().trim();
                // getLokasi has its tabs turned into spaces and is trimmed. getDirasakan gets the
                // same tab change but keeps its leading and trailing spaces.
                String strLokasi = gempaItem.getLokasi().replace("\t", " ").trim();
                String strDirasakan = gempaItem.getDirasakan().replace("\t", " ");
                String strImg = gempaItem.getImg();

                // CoordinateParser turns the trimmed coordinate text into a LokasiGPS. Its
                // latitude and longitude strings go to cuaca and deskripsi, and the raw text is
                // still kept in lokasi.
                LokasiGPS lokasiGPS = CoordinateParser.parseCoordinate(strLintangBujur);

                String strLintang = lokasiGPS.getLatitude();
                String strBujur = lokasiGPS.getLongitude();

                final AreaCuaca areaCuaca = new AreaCuaca();

                // nomor is the item's 0-based position in alertItems, so the first item gets 0.
                areaCuaca.setNomor(i);
                // insertEarthquakes repeats this exact field mapping, so a change here must be
                // made there too. Code that reads AreaCuaca rows depends on it.
                areaCuaca.setKode(strTanggal);
                areaCuaca.setNama(strWaktu);
                areaCuaca.setLokasi(strLintangBujur);
                areaCuaca.setSuhu(strMagnitudo);
                areaCuaca.setKelembapan(strKedalaman);
                areaCuaca.setTekananUdara(strLokasi);
                areaCuaca.setKecepatanAngin(strDirasakan);
                areaCuaca.setArahAngin(strImg);
                areaCuaca.setCuaca(strLintang);
                areaCuaca.setDeskripsi(strBujur);

                // Each row is written by its own executeTransaction call. An exception part-way
                // keeps the cleared table and the rows written before it.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealm(areaCuaca);
                    }
                });
            }

            resultOk = true;
        }

        // Tutup realm
        realm.close();

        return resultOk;
     }

    /**
     * Unlike saveEarthquakes, this clears the table only when items are given; with null or empty
     * input the old Kabupaten rows stay and false is returned. A new realm instance is opened on
     * every call.
     */
    public boolean saveProvinces(List<ProvinsiItem> provinsiItems) {
        boolean resultOk = false;

        realm = Realm.getInstance(realmConfig);

        if (provinsiItems != null && !provinsiItems.isEmpty()) {
            // Selalu bersihkan dulu tabel untuk memulai
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Ambil semua data
                    RealmResults<Kabupaten> rows = realm.where(Kabupaten.class).findAll();

                    // Kalau tidak kosong, baru perlu dihapus
                    if (!rows.isEmpty()) {
                        // Hapus semua data
                        rows.deleteAllFromRealm();
                    }

                }
            });

            // Each item becomes one Kabupaten row whose Kecamatan children come from that item's
            // getKota list.
            int iCountProvinsi = provinsiItems.size();

            for (int i = 0; i < iCountProvinsi; i++) {
                // A new list per province, so each Kabupaten gets only its own Kecamatan children.
                RealmList<Kecamatan> daftarKecamatan = new RealmList<Kecamatan>();

                ProvinsiItem provinsiItem = provinsiItems.get(i);

                String strPropinsi = provinsiItem.getPropinsi();
                List<KotaItem> kotaItemList = provinsiItem.getKota();
                // getKota must not be null, since size is called on it directly.
                int jCountKota = kotaItemList.size();

                for (int j = 0; j < jCountKota; j++) {
                    KotaItem kotaItem = kotaItemList.get(j);

                    String strNama = kotaItem.getNama();
                    String strId = kotaItem.getId();

                    Kecamatan kecamatan = new Kecamatan();

                    // kode takes the item's getNama and nama takes its getId. insertProvinces uses
                    // the same mapping, and code that reads Kecamatan rows depends on it.
                    kecamatan.setKode(strNama);
                    kecamatan.setNama(strId);

                    daftarKecamatan.add(kecamatan);
                }

                final Kabupaten kabupaten = new Kabupaten();

                kabupaten.setNama(strPropinsi);
                kabupaten.setDaftarKecamatan(daftarKecamatan);

                // One transaction per province. An exception part-way leaves the cleared table
                // holding the provinces written so far.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealm(kabupaten);
                    }
                });
            }
            resultOk = true;
        }

        // Tutup realm
        realm.close();

        return resultOk;
    }

    /**
     * Stores one Negara named strNamaKota. Its Provinsi children are the days in hariItems order,
     * each with four Kota parts. Rows stored earlier under that name are replaced.
     */
    public boolean saveForecast(String strNamaKota, List<PrakiraanHari> hariItems) {
        final Negara negara;
        final RealmList<Provinsi> daftarProvinsi;
        boolean resultOk = false;

        // Opened on every call. With null or empty hariItems it is closed again with nothing
        // written or deleted, and false is returned.
        realm = Realm.getInstance(realmConfig);

        if (hariItems != null && !hariItems.isEmpty()) {

            int iCountHari = hariItems.size();
            // Days are appended in hariItems order, so position i here is the dayIndex that
            // ForecastDayPresenter later uses.
            daftarProvinsi = new RealmList<Provinsi>();

            for (int i = 0; i < iCountHari; i++) {
                // Each day gets four Kota parts, appended with the labels Pagi, Siang, Malam and
                // Dini Hari in that order; ForecastDayPresenter passes them to the view in that
                // order.
                RealmList<Kota> daftarKota = new RealmList<Kota>();

                PrakiraanHari hariItem = hariItems.get(i);

                // Becomes the Provinsi nama, which WeatherDetailPresenter.buildDateStrings lists
                // as the day's name.
                String strTanggal = hariItem.getTanggal();

                //===========================================================
                PrakiraanWaktu prakiraanWaktuPagi = hariItem.getPagi();

                String strCuacaPagi = prakiraanWaktuPagi.getCuaca();
                // Removes the text "&deg;c", so "28&deg;c" becomes "28". "&deg;C" with a capital C
                // is left as is.
                String strSuhuPagi = prakiraanWaktuPagi.getSuhu().replace("&deg;c", "");

                // getAngin must not be null, since its values are read directly below.
                AnginItem anginPagi = prakiraanWaktuPagi.getAngin();

                String kelembabanPagi = prakiraanWaktuPagi.getKelembaban();

                // Removes the two-character text backslash-t, not a tab character. The other three
                // parts get the same cleanup.
                String strKecepatanPagi = anginPagi.getKecepatan().replace("\\t", "");
                String strArahPagi = anginPagi.getArah();

                // The Wilayah holds the AnginItem values: kode gets the cleaned getKecepatan and
                // nama gets getArah.
                final Wilayah wilayah = new Wilayah();

                wilayah.setKode(strKecepatanPagi);
                wilayah.setNama(strArahPagi);

                final Kota kota = new Kota();

                // kode holds the fixed part label, nama getCuaca, tipe the cleaned getSuhu and
                // deskripsi getKelembaban. The other three parts use the same mapping.
                kota.setKode("Pagi");
                kota.setNama(strCuacaPagi);
                kota.setTipe(strSuhuPagi);
                kota.setDeskripsi(kelembabanPagi);
                kota.setWilayah(wilayah);

                daftarKota.add(kota);

                //===========================================================
                PrakiraanWaktu prakiraanWaktuSiang = hariItem.getSiang();

                String strCuacaSiang = prakiraanWaktuSiang.getCuaca();
                // The same "&deg;c" removal as the first part; "31&deg;c" gives "31".
                String strSuhuSiang = prakiraanWaktuSiang.getSuhu().replace("&deg;c", "");

                AnginItem anginSiang = prakiraanWaktuSiang.getAngin();

                String kelembabanSiang = prakiraanWaktuSiang.getKelembaban();

                String strKecepatanSiang = anginSiang.getKecepatan().replace("\\t", "");
                String strArahSiang = anginSiang.getArah();

                final Wilayah wilayahSiang = new Wilayah();

                wilayahSiang.setKode(strKecepatanSiang);
                wilayahSiang.setNama(strArahSiang);

                final Kota kotaSiang = new Kota();

                // The second part, with the label Siang, is built the same way as the first.
                kotaSiang.setKode("Siang");
                kotaSiang.setNama(strCuacaSiang);
                kotaSiang.setTipe(strSuhuSiang);
                kotaSiang.setDeskripsi(kelembabanSiang);
                kotaSiang.setWilayah(wilayahSiang);

                daftarKota.add(kotaSiang);

                //===========================================================
                PrakiraanWaktu prakiraanWaktuMalam = hariItem.getMalam();

                String strCuacaMalam = prakiraanWaktuMalam.getCuaca();
                String strSuhuMalam = prakiraanWaktuMalam.getSuhu().replace("&deg;c", "");

                AnginItem anginMalam = prakiraanWaktuMalam.getAngin();

                String kelembabanMalam = prakiraanWaktuMalam.getKelembaban();

                String strKecepatanMalam = anginMalam.getKecepatan().replace("\\t", "");
                String strArahMalam = anginMalam.getArah();

                final Wilayah wilayahMalam = new Wilayah();

                wilayahMalam.setKode(strKecepatanMalam);
                wilayahMalam.setNama(strArahMalam);

                final Kota kotaMalam = new Kota();

                // The third part, with the label Malam.
                kotaMalam.setKode("Malam");
                kotaMalam.setNama(strCuacaMalam);
                kotaMalam.setTipe(strSuhuMalam);
                kotaMalam.setDeskripsi(kelembabanMalam);
                kotaMalam.setWilayah(wilayahMalam);

                daftarKota.add(kotaMalam);

                //===========================================================
                PrakiraanWaktu prakiraanWaktuDinihari = hariItem.getDinihari();

                String strCuacaDinihari = prakiraanWaktuDinihari.getCuaca();
                String strSuhuDinihari = prakiraanWaktuDinihari.getSuhu().replace("&deg;c", "");

                AnginItem anginDinihari = prakiraanWaktuDinihari.getAngin();

                String kelembabanDinihari = prakiraanWaktuDinihari.getKelembaban();

                String strKecepatanDinihari = anginDinihari.getKecepatan().replace("\\t", "");
                String strArahDinihari = anginDinihari.getArah();

                final Wilayah wilayahDinihari = new Wilayah();

                wilayahDinihari.setKode(strKecepatanDinihari);
                wilayahDinihari.setNama(strArahDinihari);

                final Kota kotaDinihari = new Kota();

                // The fourth part; its label "Dini Hari" contains a space, unlike the other three.
                kotaDinihari.setKode("Dini Hari");
                kotaDinihari.setNama(strCuacaDinihari);
                kotaDinihari.setTipe(strSuhuDinihari);
                kotaDinihari.setDeskripsi(kelembabanDinihari);
                kotaDinihari.setWilayah(wilayahDinihari);

                daftarKota.add(kotaDinihari);

                //===========================================================
                final Provinsi provinsi = new Provinsi();

                // Example: two PrakiraanHari items give two Provinsi rows with four Kota each, so
                // eight Kota in all under one Negara.
                provinsi.setNama(strTanggal);
                provinsi.setDaftarKota(daftarKota);

                daftarProvinsi.add(provinsi);
            }

            // Created only when at least one day exists, so an empty forecast never replaces
            // stored rows.
            negara = new Negara();

            negara.setNama(strNamaKota);
            negara.setDaftarProvinsi(daftarProvinsi);

            // The whole forecast is written in a single executeTransaction call after every day
            // is built, so a parse failure above writes nothing.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The match uses negara.getNama, which is strNamaKota. The delete runs before
                    // the copy in the same transaction, so the new row is not removed.
                    realm.where(Negara.class).equalTo("nama", negara.getNama()).findAll()
                            .deleteAllFromRealm();
                    realm.copyToRealm(negara);
                }
            });

            resultOk = true;
        }

        // Tutup realm
        realm.close();

        return resultOk;
    }

    /**
     * Appends rows through the caller's realm. It does not clear the table, make its own
     * executeTransaction call or close the realm; the caller owns the realm and its lifecycle.
     * Nomor restarts at 0 on each call.
     */
    public void insertEarthquakes(Realm realm, List<GempaItem> alertItems) {

        // Null or empty input writes nothing.
        if (alertItems != null && !alertItems.isEmpty()) {
            int iCountAlerts = alertItems.size();

            for (int i = 0; i < iCountAlerts; i++) {
                GempaItem gempaItem = alertItems.get(i);

                // The same cleanup and parsing as saveEarthquakes, field for field.
                String strTanggal = gempaItem.getTgl().trim();
                String strWaktu = gempaItem.getWaktu().trim();
                String strLintangBujur = gempaItem.getLintang_bujur().trim();
                String strMagnitudo = gempaItem.getMagnitudo().replace("SR", "Skala Richter").trim();
                String strKedalaman = gempaItem.getKedalaman().trim();
                String strLokasi = gempaItem.getLokasi().replace("\t", " ").trim();
                String strDirasakan = gempaItem.getDirasakan().replace("\t", " ");
                String strImg = gempaItem.getImg();

                LokasiGPS lokasiGPS = CoordinateParser.parseCoordinate(strLintangBujur);

                String strLintang = lokasiGPS.getLatitude();
                String strBujur = lokasiGPS.getLongitude();

                final AreaCuaca areaCuaca = new AreaCuaca();

                areaCuaca.setNomor(i);
                areaCuaca.setKode(strTanggal);
                areaCuaca.setNama(strWaktu);
                areaCuaca.setLokasi(strLintangBujur);
                areaCuaca.setSuhu(strMagnitudo);
                areaCuaca.setKelembapan(strKedalaman);
                areaCuaca.setTekananUdara(strLokasi);
                areaCuaca.setKecepatanAngin(strDirasakan);
                areaCuaca.setArahAngin(strImg);
                areaCuaca.setCuaca(strLintang);
                areaCuaca.setDeskripsi(strBujur);

                // Needs an open write transaction on realm, since Realm rejects copyToRealm
                // outside one. If the caller cancels that transaction, none of these rows are
                // kept.
                realm.copyToRealm(areaCuaca);
            }
        }

    }

    /**
     * Appends one Kabupaten per item through the caller's realm, as saveProvinces does, but it
     * does not clear old rows, make its own executeTransaction call or close the realm.
     */
    public void insertProvinces(Realm realm, List<ProvinsiItem> provinsiItems) {

        // Null or empty input writes nothing. As in saveProvinces, a null getKota on any item
        // throws before its row is written.
        if (provinsiItems != null && !provinsiItems.isEmpty()) {
            int iCountProvinsi = provinsiItems.size();

            for (int i = 0; i < iCountProvinsi; i++) {
                RealmList<Kecamatan> daftarKecamatan = new RealmList<Kecamatan>();

                ProvinsiItem provinsiItem = provinsiItems.get(i);

                String strPropinsi = provinsiItem.getPropinsi();
                List<KotaItem> kotaItemList = provinsiItem.getKota();
                int jCountKota = kotaItemList.size();

                for (int j = 0; j < jCountKota; j++) {
                    KotaItem kotaItem = kotaItemList.get(j);

                    String strNama = kotaItem.getNama();
                    String strId = kotaItem.getId();

                    Kecamatan kecamatan = new Kecamatan();

                    kecamatan.setKode(strNama);
                    // The same swapped-looking mapping as saveProvinces: kode gets getNama and
                    // nama gets getId.
                    kecamatan.setNama(strId);

                    daftarKecamatan.add(kecamatan);
                }

                // Not final, because no anonymous class captures it here, unlike in saveProvinces.
                Kabupaten kabupaten = new Kabupaten();

                kabupaten.setNama(strPropinsi);
                kabupaten.setDaftarKecamatan(daftarKecamatan);

                // Written straight into the caller's transaction; each province is not committed
                // on its own, as it is in saveProvinces.
                realm.copyToRealm(kabupaten);
            }
        }
    }

}
