// Stand-in for io.realm.KotaRealmProxyInterface, the accessor interface
// Realm's annotation processor generates for ixdalor.gempacuacabmkg.model.wilayah.Kota;
// not the real library.
package io.realm;

import ixdalor.gempacuacabmkg.model.wilayah.Wilayah;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.model.wilayah.Kota}.
 */
public interface KotaRealmProxyInterface {

    void realmSet$wilayah(Wilayah value);

    void realmSet$kode(String value);

    String realmGet$kode();

    void realmSet$nama(String value);

    String realmGet$nama();

    void realmSet$tipe(String value);

    String realmGet$tipe();

    void realmSet$deskripsi(String value);

    Wilayah realmGet$wilayah();

    String realmGet$deskripsi();
}
