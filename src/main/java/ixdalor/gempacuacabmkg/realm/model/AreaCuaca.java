package ixdalor.gempacuacabmkg.realm.model;

import io.realm.RealmObject;
import io.realm.s;

/**
 * Object area cuaca responsible for cities or area weather info
 */

public class AreaCuaca extends RealmObject implements s {
    /**
     * Named accessors forward to the single-letter ones below, whose setter letter is one before
     * its getter letter; for example, setKode calls k(String) and getKode reads l().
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
     * nomor is written through b(int) and read only through k(); it has no named getter.
     */
    public void setNomor(int nomor) {
        b(nomor);
    }

    public String getKode() {
        return l();
    }

    public void setKode(String kode) {
        k(kode);
    }

    public String getNama() {
        return m();
    }

    public void setNama(String nama) {
        l(nama);
    }

    public String getLokasi() {
        return n();
    }

    public void setLokasi(String lokasi) {
        m(lokasi);
    }

    public String getSuhu() {
        return o();
    }

    public void setSuhu(String suhu) {
        n(suhu);
    }

    public String getKelembapan() {
        return p();
    }

    public void setKelembapan(String kelembapan) {
        o(kelembapan);
    }

    public String getTekananUdara() {
        return q();
    }

    public void setTekananUdara(String tekananUdara) {
        p(tekananUdara);
    }

    public String getKecepatanAngin() {
        return r();
    }

    public void setKecepatanAngin(String kecepatanAngin) {
        q(kecepatanAngin);
    }

    public String getArahAngin() {
        return s();
    }

    public void setArahAngin(String arahAngin) {
        r(arahAngin);
    }

    public String getCuaca() {
        return t();
    }

    public void setCuaca(String cuaca) {
        s(cuaca);
    }

    public String getDeskripsi() {
        return u();
    }

    public void setDeskripsi(String deskripsi) {
        t(deskripsi);
    }

    /**
     * This pair breaks the letter pattern: b(int) writes nomor, and k() reads it.
     */
    @Override
    public void b(int nomor) {
        this.nomor = nomor;
    }

    @Override
    public int k() {
        return nomor;
    }

    @Override
    public void k(String kode) {
        this.kode = kode;
    }

    @Override
    public String l() {
        return kode;
    }

    @Override
    public void l(String nama) {
        this.nama = nama;
    }

    @Override
    public String m() {
        return nama;
    }

    @Override
    public void m(String lokasi) {
        this.lokasi = lokasi;
    }

    @Override
    public String n() {
        return lokasi;
    }

    @Override
    public void n(String suhu) {
        this.suhu = suhu;
    }

    @Override
    public String o() {
        return suhu;
    }

    @Override
    public void o(String kelembapan) {
        this.kelembapan = kelembapan;
    }

    @Override
    public String p() {
        return kelembapan;
    }

    @Override
    public void p(String tekananUdara) {
        this.tekananUdara = tekananUdara;
    }

    @Override
    public String q() {
        return tekananUdara;
    }

    @Override
    public void q(String kecepatanAngin) {
        this.kecepatanAngin = kecepatanAngin;
    }

    @Override
    public String r() {
        return kecepatanAngin;
    }

    @Override
    public void r(String arahAngin) {
        this.arahAngin = arahAngin;
    }

    @Override
    public String s() {
        return arahAngin;
    }

    @Override
    public void s(String cuaca) {
        this.cuaca = cuaca;
    }

    @Override
    public String t() {
        return cuaca;
    }

    @Override
    public void t(String deskripsi) {
        this.deskripsi = deskripsi;
    }

    @Override
    public String u() {
        return deskripsi;
    }
}
