package ixdalor.gempacuacabmkg.realm.model;

import io.realm.RealmObject;
import io.realm.o;

/**
 * A {@link RealmObject} responsible for provinces additional information
 */

public class ProvinsiTambahan extends RealmObject implements o {

    private String nama;
    private String deskripsi;

    /**
     * Setters and getDeskripsi go through the overridden accessors below rather than touching the
     * fields directly.
     */
    public void setNama(String nama) {
        c(nama);
    }

    public String getDeskripsi() {
        return c();
    }

    public void setDeskripsi(String deskripsi) {
        d(deskripsi);
    }

    /**
     * nama is read only through b(); it has no named getter.
     */
    @Override
    public String b() {
        return nama;
    }

    @Override
    public String c() {
        return deskripsi;
    }

    @Override
    public void c(String nama) {
        this.nama = nama;
    }

    @Override
    public void d(String deskripsi) {
        this.deskripsi = deskripsi;
    }
}
