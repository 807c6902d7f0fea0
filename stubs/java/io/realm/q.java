// Stand-in for the accessor interface Realm's annotation processor generates for ProvinsiCuaca
// (ixdalor.gempacuacabmkg.realm.model.ProvinsiCuaca), kept under its obfuscated name io.realm.q;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.realm.model.ProvinsiCuaca}.
 */
public interface q {

    int a();

    void a(int nomor);

    void a(String kode);

    String b();

    void b(String nama);

    String c();

    void c(String lokasi);

    String d();

    void d(String suhu);

    String e();

    void e(String kelembapan);

    String f();

    void f(String tekananUdara);

    String g();

    void g(String kecepatanAngin);

    String h();

    void h(String arahAngin);

    String i();

    void i(String cuaca);

    String j();

    void j(String deskripsi);

    String k();

    void k(String ikon);

    String l();

    void l(String waktu);

    String m();

    void m(String tanggal);

    String n();

    void n(String jamRilis);

    String o();

    void o(String sumber);

    String p();
}
