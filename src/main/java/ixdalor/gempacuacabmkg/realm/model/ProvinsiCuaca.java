package ixdalor.gempacuacabmkg.realm.model;

import io.realm.RealmObject;
import io.realm.q;

/**
 * Realm object for province weather info
 */

public class ProvinsiCuaca extends RealmObject implements q  {
    /**
     * Fields are reached only through the single-letter accessors below, and a setter's letter
     * comes one before its getter's: a(String) sets kode, read by b(), and so on up to o(String),
     * which sets sumber, read by p().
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
    private String ikon;
    private String waktu;
    private String tanggal;
    private String jamRilis;
    private String sumber;

    /**
     * nomor is the only int field; a() and a(int) both refer to it.
     */
    @Override
    public int a() {
        return nomor;
    }

    @Override
    public void a(int nomor) {
        this.nomor = nomor;
    }

    /**
     * From here on, the setter letters run one behind the getter letters.
     */
    @Override
    public void a(String kode) {
        this.kode = kode;
    }

    @Override
    public String b() {
        return kode;
    }

    @Override
    public void b(String nama) {
        this.nama = nama;
    }

    @Override
    public String c() {
        return nama;
    }

    @Override
    public void c(String lokasi) {
        this.lokasi = lokasi;
    }

    @Override
    public String d() {
        return lokasi;
    }

    @Override
    public void d(String suhu) {
        this.suhu = suhu;
    }

    @Override
    public String e() {
        return suhu;
    }

    @Override
    public void e(String kelembapan) {
        this.kelembapan = kelembapan;
    }

    @Override
    public String f() {
        return kelembapan;
    }

    @Override
    public void f(String tekananUdara) {
        this.tekananUdara = tekananUdara;
    }

    @Override
    public String g() {
        return tekananUdara;
    }

    @Override
    public void g(String kecepatanAngin) {
        this.kecepatanAngin = kecepatanAngin;
    }

    @Override
    public String h() {
        return kecepatanAngin;
    }

    @Override
    public void h(String arahAngin) {
        this.arahAngin = arahAngin;
    }

    @Override
    public String i() {
        return arahAngin;
    }

    @Override
    public void i(String cuaca) {
        this.cuaca = cuaca;
    }

    @Override
    public String j() {
        return cuaca;
    }

    @Override
    public void j(String deskripsi) {
        this.deskripsi = deskripsi;
    }

    @Override
    public String k() {
        return deskripsi;
    }

    @Override
    public void k(String ikon) {
        this.ikon = ikon;
    }

    @Override
    public String l() {
        return ikon;
    }

    @Override
    public void l(String waktu) {
        this.waktu = waktu;
    }

    @Override
    public String m() {
        return waktu;
    }

    @Override
    public void m(String tanggal) {
        this.tanggal = tanggal;
    }

    @Override
    public String n() {
        return tanggal;
    }

    @Override
    public void n(String jamRilis) {
        this.jamRilis = jamRilis;
    }

    @Override
    public String o() {
        return jamRilis;
    }

    @Override
    public void o(String sumber) {
        this.sumber = sumber;
    }

    @Override
    public String p() {
        return sumber;
    }
}
