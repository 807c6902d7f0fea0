// Stand-in for io.realm.ProvinsiRealmProxyInterface, the accessor interface
// Realm's annotation processor generates for ixdalor.gempacuacabmkg.model.wilayah.Provinsi;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.model.wilayah.Provinsi}.
 */
public interface ProvinsiRealmProxyInterface {

    void realmSet$daftarKota(RealmList value);

    void realmSet$nama(String value);

    String realmGet$nama();

    RealmList realmGet$daftarKota();
}
