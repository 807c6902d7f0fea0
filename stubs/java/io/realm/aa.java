// Stand-in for the accessor interface Realm's annotation processor generates for Kabupaten
// (ixdalor.gempacuacabmkg.model.lokasi.Kabupaten), kept under its obfuscated name io.realm.aa;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.model.lokasi.Kabupaten}.
 */
public interface aa {

    void b(RealmList value);

    void b(String value);

    String c();

    RealmList d();
}
