/*
 * Realm model with code, name, type and description strings plus a link to one Wilayah. Every
 * public accessor delegates to the matching realmGet$ or realmSet$ method, which reads or writes
 * the plain field with no checks, so null is stored and returned as given.
 */
package ixdalor.gempacuacabmkg.model.wilayah;

import io.realm.RealmObject;
import io.realm.KotaRealmProxyInterface;

public class Kota extends RealmObject implements KotaRealmProxyInterface {

  private String kode;
  private String nama;
  private String tipe;
  /**
   * A single linked Wilayah object, not a list; Provinsi reaches Kota records through its
   * daftarKota list.
   */
  private Wilayah wilayah;
  private String deskripsi;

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

  public String getTipe() {
    return realmGet$tipe();
  }

  public void setTipe(String tipe) {
    realmSet$tipe(tipe);
  }

  public String getDeskripsi() {
    return realmGet$deskripsi();
  }

  public void setDeskripsi(String deskripsi) { realmSet$deskripsi(deskripsi); }

  public Wilayah getWilayah() {
    return realmGet$wilayah();
  }

  public void setWilayah(Wilayah wilayah) {
    realmSet$wilayah(wilayah);
  }

  /**
   * These interface overrides are the only code in the class that touches the fields.
   */
  @Override
  public void realmSet$wilayah(Wilayah value) {
    wilayah = value;
  }

  @Override
  public void realmSet$kode(String value) {
    kode = value;
  }

  @Override
  public String realmGet$kode() {
    return kode;
  }

  @Override
  public void realmSet$nama(String value) {
    nama = value;
  }

  @Override
  public String realmGet$nama() {
    return nama;
  }

  @Override
  public void realmSet$tipe(String value) {
    tipe = value;
  }

  @Override
  public String realmGet$tipe() {
    return tipe;
  }

  @Override
  public void realmSet$deskripsi(String value) {
    deskripsi = value;
  }

  @Override
  public Wilayah realmGet$wilayah() {
    return wilayah;
  }

  @Override
  public String realmGet$deskripsi() {
    return deskripsi;
  }

}
