// Stand-in for the accessor interface Realm's annotation processor generates for Kecamatan
// (ixdalor.gempacuacabmkg.model.lokasi.Kecamatan), kept under its obfuscated name io.realm.m;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.model.lokasi.Kecamatan}.
 */
public interface m {

    String c();

    void c(String value);

    String d();

    void d(String value);
}
