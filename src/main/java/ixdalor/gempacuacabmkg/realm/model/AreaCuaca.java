/*
 * Realm model that holds one area's weather readings as strings, plus an int nomor. Every named
 * getter or setter forwards to the matching realmGet$ or realmSet$ method, which reads or writes
 * the private field directly, so both ways of reaching a field always agree. DaerahPresenter loads
 * these rows and hands detached copies to its view, and SyncPresenter counts them when checking
 * for local data.
 */
package ixdalor.gempacuacabmkg.realm.model;

import io.realm.RealmObject;
import io.realm.AreaCuacaRealmProxyInterface;

/**
 * Object area cuaca responsible for cities or area weather info
 */

public class AreaCuaca extends RealmObject implements AreaCuacaRealmProxyInterface {
    /**
     * Named accessors forward to the realmGet$ and realmSet$ ones below; for example, setKode calls
     * realmSet$kode(String) and getKode reads realmGet$kode().
     */
    private int nomor;
    private String kode;
    private String nama;
    private String lokasi;
    /**
     * Readings such as suhu, kelembapan and tekananUdara are stored as String, so any code that
     * needs numbers must parse them itself.
     */
    private String suhu;
    private String kelembapan;
    private String tekananUdara;
    private String kecepatanAngin;
    private String arahAngin;
    private String cuaca;
    private String deskripsi;

    /**
     * nomor is written through realmSet$nomor(int) and read only through realmGet$nomor(); it has
     * no named getter.
     */
    public void setNomor(int nomor) {
        // An unset nomor reads back as 0, the int default, through realmGet$nomor.
        realmSet$nomor(nomor);
    }

    public String getKode() {
        return realmGet$kode();
    }

    public void setKode(String kode) {
        realmSet$kode(kode);
    }

    /**
     * On an object made with new, getNama returns null until a name is set, because the field has
     * no initial value.
     */
    public String getNama() {
        return realmGet$nama();
    }

    public void setNama(String nama) {
        realmSet$nama(nama);
    }

    public String getLokasi() {
        return realmGet$lokasi();
    }

    public void setLokasi(String lokasi) {
        realmSet$lokasi(lokasi);
    }

    public String getSuhu() {
        return realmGet$suhu();
    }

    public void setSuhu(String suhu) {
        realmSet$suhu(suhu);
    }

    public String getKelembapan() {
        return realmGet$kelembapan();
    }

    public void setKelembapan(String kelembapan) {
        realmSet$kelembapan(kelembapan);
    }

    public String getTekananUdara() {
        return realmGet$tekananUdara();
    }

    public void setTekananUdara(String tekananUdara) {
        realmSet$tekananUdara(tekananUdara);
    }

    public String getKecepatanAngin() {
        return realmGet$kecepatanAngin();
    }

    public void setKecepatanAngin(String kecepatanAngin) {
        realmSet$kecepatanAngin(kecepatanAngin);
    }

    public String getArahAngin() {
        return realmGet$arahAngin();
    }

    public void setArahAngin(String arahAngin) {
        realmSet$arahAngin(arahAngin);
    }

    public String getCuaca() {
        return realmGet$cuaca();
    }

    public void setCuaca(String cuaca) {
        realmSet$cuaca(cuaca);
    }

    public String getDeskripsi() {
        return realmGet$deskripsi();
    }

    public void setDeskripsi(String deskripsi) {
        realmSet$deskripsi(deskripsi);
    }

    /**
     * Each realmSet$ and realmGet$ method from here on implements AreaCuacaRealmProxyInterface as
     * one plain field write or read with no checks, so null or empty strings and any int value
     * pass through unchanged.
     */
    @Override
    public void realmSet$nomor(int nomor) {
        this.nomor = nomor;
    }

    @Override
    public int realmGet$nomor() {
        return nomor;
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
}
