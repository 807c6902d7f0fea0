/*
 * Realm model for a user-added province note, holding the nama and deskripsi that
 * ProvinsiPresenter.saveProvinsi writes with copyToRealm. The named accessors forward to the
 * realmGet$ and realmSet$ methods, which read and write the fields directly.
 */
package ixdalor.gempacuacabmkg.realm.model;

import io.realm.RealmObject;
import io.realm.ProvinsiTambahanRealmProxyInterface;

/**
 * A {@link RealmObject} responsible for provinces additional information
 */

public class ProvinsiTambahan extends RealmObject implements ProvinsiTambahanRealmProxyInterface {

    /**
     * No primary key is declared, so rows with the same nama can coexist.
     */
    private String nama;
    private String deskripsi;

    public void setNama(String nama) {
        realmSet$nama(nama);
    }

    public String getDeskripsi() {
        return realmGet$deskripsi();
    }

    public void setDeskripsi(String deskripsi) {
        realmSet$deskripsi(deskripsi);
    }

    /**
     * nama is read only through realmGet$nama(); it has no named getter.
     */
    @Override
    public String realmGet$nama() {
        return nama;
    }

    @Override
    public String realmGet$deskripsi() {
        return deskripsi;
    }

    @Override
    public void realmSet$nama(String nama) {
        this.nama = nama;
    }

    @Override
    public void realmSet$deskripsi(String deskripsi) {
        this.deskripsi = deskripsi;
    }
}
