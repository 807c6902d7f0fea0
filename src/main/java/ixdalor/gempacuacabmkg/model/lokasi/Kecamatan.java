package ixdalor.gempacuacabmkg.model.lokasi;

import io.realm.RealmObject;
import io.realm.m;

/**
 * The getters and setters go through c() and d(), which read and write kode and nama directly.
 */
public class Kecamatan extends RealmObject implements m {

  private String kode;

  private String nama;

  public String getKode() {
    return c();
  }

  public void setKode(String kode){
    c(kode);
  }

  public String getNama() {
    return d();
  }

  public void setNama(String nama){
    d(nama);
  }

  @Override public String c() {
    return kode;
  }

  @Override public void c(String value) {
    kode = value;
  }

  @Override public String d() {
    return nama;
  }

  @Override public void d(String value) {
    nama = value;
  }

}
