// Stand-in for io.realm.KecamatanRealmProxyInterface, the accessor interface
// Realm's annotation processor generates for ixdalor.gempacuacabmkg.model.lokasi.Kecamatan;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.model.lokasi.Kecamatan}.
 */
public interface KecamatanRealmProxyInterface {

    String realmGet$kode();

    void realmSet$kode(String value);

    String realmGet$nama();

    void realmSet$nama(String value);
}
