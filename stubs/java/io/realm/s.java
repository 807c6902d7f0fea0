// Stand-in for the accessor interface Realm's annotation processor generates for AreaCuaca
// (ixdalor.gempacuacabmkg.realm.model.AreaCuaca), kept under its obfuscated name io.realm.s;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.realm.model.AreaCuaca}.
 */
public interface s {

    void b(int nomor);

    int k();

    void k(String kode);

    String l();

    void l(String nama);

    String m();

    void m(String lokasi);

    String n();

    void n(String suhu);

    String o();

    void o(String kelembapan);

    String p();

    void p(String tekananUdara);

    String q();

    void q(String kecepatanAngin);

    String r();

    void r(String arahAngin);

    String s();

    void s(String cuaca);

    String t();

    void t(String deskripsi);

    String u();
}
