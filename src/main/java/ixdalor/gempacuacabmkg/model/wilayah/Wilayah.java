package ixdalor.gempacuacabmkg.model.wilayah;

import io.realm.RealmObject;
import io.realm.WilayahRealmProxyInterface;

/**
 * The getters and setters go through the realmGet$ and realmSet$ methods, which read and write
 * kode and nama directly.
 */
public class Wilayah extends RealmObject implements WilayahRealmProxyInterface {

  private String kode;
  private String nama;

  public String getKode() {
    return realmGet$kode();
  }

  public void setKode(String kode) {
    realmSet$kode(kode);
  }

  public String getNama() {
    return realmGet$nama();
  }

  public void setNama(String nama) {
    realmSet$nama(nama);
  }

  @Override
  public String realmGet$kode() {
    return this.kode;
  }

  @Override
  public void realmSet$kode(String value) {
    this.kode = value;
  }

  @Override
  public String realmGet$nama() {
    return this.nama;
  }

  @Override
  public void realmSet$nama(String value) {
    this.nama = value;
  }

}
