// Stand-in for io.realm.ProvinsiTambahanRealmProxyInterface, the accessor interface
// Realm's annotation processor generates for ixdalor.gempacuacabmkg.realm.model.ProvinsiTambahan;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.realm.model.ProvinsiTambahan}.
 */
public interface ProvinsiTambahanRealmProxyInterface {

    String realmGet$nama();

    String realmGet$deskripsi();

    void realmSet$nama(String nama);

    void realmSet$deskripsi(String deskripsi);
}
