// Stand-in for io.realm.WilayahRealmProxyInterface, the accessor interface
// Realm's annotation processor generates for ixdalor.gempacuacabmkg.model.wilayah.Wilayah;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.model.wilayah.Wilayah}.
 */
public interface WilayahRealmProxyInterface {

    String realmGet$kode();

    void realmSet$kode(String value);

    String realmGet$nama();

    void realmSet$nama(String value);
}
