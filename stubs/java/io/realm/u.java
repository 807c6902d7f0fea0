// Stand-in for the accessor interface Realm's annotation processor generates for Negara
// (ixdalor.gempacuacabmkg.model.wilayah.Negara), kept under its obfuscated name io.realm.u;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.model.wilayah.Negara}.
 */
public interface u {

    void b(RealmList value);

    void b(String value);

    String c();

    RealmList d();
}
