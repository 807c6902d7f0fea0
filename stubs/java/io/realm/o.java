// Stand-in for the accessor interface Realm's annotation processor generates for ProvinsiTambahan
// (ixdalor.gempacuacabmkg.realm.model.ProvinsiTambahan), kept under its obfuscated name io.realm.o;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.realm.model.ProvinsiTambahan}.
 */
public interface o {

    String b();

    String c();

    void c(String nama);

    void d(String deskripsi);
}
