// Stand-in for the accessor interface Realm's annotation processor generates for Wilayah
// (ixdalor.gempacuacabmkg.model.wilayah.Wilayah), kept under its obfuscated name io.realm.k;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.model.wilayah.Wilayah}.
 */
public interface k {

    String c();

    void c(String value);

    String d();

    void d(String value);
}
