// Stand-in for io.realm.KabupatenRealmProxyInterface, the accessor interface
// Realm's annotation processor generates for ixdalor.gempacuacabmkg.model.lokasi.Kabupaten;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.model.lokasi.Kabupaten}.
 */
public interface KabupatenRealmProxyInterface {

    void realmSet$daftarKecamatan(RealmList value);

    void realmSet$nama(String value);

    String realmGet$nama();

    RealmList realmGet$daftarKecamatan();
}
