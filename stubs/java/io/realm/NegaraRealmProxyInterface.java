// Stand-in for io.realm.NegaraRealmProxyInterface, the accessor interface
// Realm's annotation processor generates for ixdalor.gempacuacabmkg.model.wilayah.Negara;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.model.wilayah.Negara}.
 */
public interface NegaraRealmProxyInterface {

    void realmSet$daftarProvinsi(RealmList value);

    void realmSet$nama(String value);

    String realmGet$nama();

    RealmList realmGet$daftarProvinsi();
}
