package ixdalor.gempacuacabmkg.model.lokasi;

import io.realm.RealmObject;
import io.realm.KecamatanRealmProxyInterface;

/**
 * The getters and setters go through the realmGet$ and realmSet$ methods, which read and write
 * kode and nama directly.
 */
public class Kecamatan extends RealmObject implements KecamatanRealmProxyInterface {

  private String kode;

  private String nama;

  public String getKode() {
    return realmGet$kode();
  }

  public void setKode(String kode){
    realmSet$kode(kode);
  }

  public String getNama() {
    return realmGet$nama();
  }

  public void setNama(String nama){
    realmSet$nama(nama);
  }

  @Override public String realmGet$kode() {
    return kode;
  }

  @Override public void realmSet$kode(String value) {
    kode = value;
  }

  @Override public String realmGet$nama() {
    return nama;
  }

  @Override public void realmSet$nama(String value) {
    nama = value;
  }

}
