/*
 * Realm model for one province's weather record. It holds the same readings as AreaCuaca plus
 * ikon, waktu, tanggal, jamRilis and sumber, all as strings, along with an int nomor. It defines
 * only the realmGet$ and realmSet$ pairs of ProvinsiCuacaRealmProxyInterface, each a plain field
 * read or write, so values are set and read only through those methods. SyncPresenter counts its
 * rows when deciding whether local data exists.
 */
package ixdalor.gempacuacabmkg.realm.model;

import io.realm.RealmObject;
import io.realm.ProvinsiCuacaRealmProxyInterface;

/**
 * Realm object for province weather info
 */

public class ProvinsiCuaca extends RealmObject implements ProvinsiCuacaRealmProxyInterface  {
    /**
     * Fields are reached only through the realmGet$ and realmSet$ accessors below.
     */
    private int nomor;
    private String kode;
    private String nama;
    private String lokasi;
    private String suhu;
    private String kelembapan;
    private String tekananUdara;
    private String kecepatanAngin;
    private String arahAngin;
    private String cuaca;
    private String deskripsi;
    /**
     * ikon through sumber are the fields that AreaCuaca lacks; the shared names still live in a
     * separate Realm table, because each model class has its own.
     */
    private String ikon;
    private String waktu;
    private String tanggal;
    private String jamRilis;
    private String sumber;

    /**
     * On an object made with new, an unset nomor reads as 0 and unset strings read as null.
     */
    @Override
    public int realmGet$nomor() {
        return nomor;
    }

    @Override
    public void realmSet$nomor(int nomor) {
        this.nomor = nomor;
    }

    @Override
    public void realmSet$kode(String kode) {
        this.kode = kode;
    }

    @Override
    public String realmGet$kode() {
        return kode;
    }

    @Override
    public void realmSet$nama(String nama) {
        this.nama = nama;
    }

    @Override
    public String realmGet$nama() {
        return nama;
    }

    @Override
    public void realmSet$lokasi(String lokasi) {
        this.lokasi = lokasi;
    }

    @Override
    public String realmGet$lokasi() {
        return lokasi;
    }

    @Override
    public void realmSet$suhu(String suhu) {
        this.suhu = suhu;
    }

    @Override
    public String realmGet$suhu() {
        return suhu;
    }

    @Override
    public void realmSet$kelembapan(String kelembapan) {
        this.kelembapan = kelembapan;
    }

    @Override
    public String realmGet$kelembapan() {
        return kelembapan;
    }

    @Override
    public void realmSet$tekananUdara(String tekananUdara) {
        this.tekananUdara = tekananUdara;
    }

    @Override
    public String realmGet$tekananUdara() {
        return tekananUdara;
    }

    @Override
    public void realmSet$kecepatanAngin(String kecepatanAngin) {
        this.kecepatanAngin = kecepatanAngin;
    }

    @Override
    public String realmGet$kecepatanAngin() {
        return kecepatanAngin;
    }

    @Override
    public void realmSet$arahAngin(String arahAngin) {
        this.arahAngin = arahAngin;
    }

    @Override
    public String realmGet$arahAngin() {
        return arahAngin;
    }

    @Override
    public void realmSet$cuaca(String cuaca) {
        this.cuaca = cuaca;
    }

    @Override
    public String realmGet$cuaca() {
        return cuaca;
    }

    @Override
    public void realmSet$deskripsi(String deskripsi) {
        this.deskripsi = deskripsi;
    }

    @Override
    public String realmGet$deskripsi() {
        return deskripsi;
    }

    /**
     * None of the setters check their input, so empty or null strings are stored as given.
     */
    @Override
    public void realmSet$ikon(String ikon) {
        this.ikon = ikon;
    }

    @Override
    public String realmGet$ikon() {
        return ikon;
    }

    @Override
    public void realmSet$waktu(String waktu) {
        this.waktu = waktu;
    }

    @Override
    public String realmGet$waktu() {
        return waktu;
    }

    @Override
    public void realmSet$tanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    @Override
    public String realmGet$tanggal() {
        return tanggal;
    }

    @Override
    public void realmSet$jamRilis(String jamRilis) {
        this.jamRilis = jamRilis;
    }

    @Override
    public String realmGet$jamRilis() {
        return jamRilis;
    }

    @Override
    public void realmSet$sumber(String sumber) {
        this.sumber = sumber;
    }

    @Override
    public String realmGet$sumber() {
        return sumber;
    }
}
