// Stand-in for the accessor interface Realm's annotation processor generates for Provinsi
// (ixdalor.gempacuacabmkg.model.wilayah.Provinsi), kept under its obfuscated name io.realm.w;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.model.wilayah.Provinsi}.
 */
public interface w {

    void b(RealmList value);

    void b(String value);

    String c();

    RealmList d();
}
