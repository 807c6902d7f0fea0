// Stand-in for io.realm.AreaCuacaRealmProxyInterface, the accessor interface
// Realm's annotation processor generates for ixdalor.gempacuacabmkg.realm.model.AreaCuaca;
// not the real library.
package io.realm;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.realm.model.AreaCuaca}.
 */
public interface AreaCuacaRealmProxyInterface {

    void realmSet$nomor(int nomor);

    int realmGet$nomor();

    void realmSet$kode(String kode);

    String realmGet$kode();

    void realmSet$nama(String nama);

    String realmGet$nama();

    void realmSet$lokasi(String lokasi);

    String realmGet$lokasi();

    void realmSet$suhu(String suhu);

    String realmGet$suhu();

    void realmSet$kelembapan(String kelembapan);

    String realmGet$kelembapan();

    void realmSet$tekananUdara(String tekananUdara);

    String realmGet$tekananUdara();

    void realmSet$kecepatanAngin(String kecepatanAngin);

    String realmGet$kecepatanAngin();

    void realmSet$arahAngin(String arahAngin);

    String realmGet$arahAngin();

    void realmSet$cuaca(String cuaca);

    String realmGet$cuaca();

    void realmSet$deskripsi(String deskripsi);

    String realmGet$deskripsi();
}
