package ixdalor.gempacuacabmkg.model.wilayah;

import io.realm.RealmObject;
import io.realm.k;

/**
 * The getters and setters go through c() and d(), which read and write kode and nama directly.
 */
public class Wilayah extends RealmObject implements k {

  private String kode;
  private String nama;

  public String getKode() {
    return c();
  }

  public void setKode(String kode) {
    c(kode);
  }

  public String getNama() {
    return d();
  }

  public void setNama(String nama) {
    d(nama);
  }

  @Override
  public String c() {
    return this.kode;
  }

  @Override
  public void c(String value) {
    this.kode = value;
  }

  @Override
  public String d() {
    return this.nama;
  }

  @Override
  public void d(String value) {
    this.nama = value;
  }

}
