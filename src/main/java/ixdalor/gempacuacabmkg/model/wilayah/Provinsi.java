/*
 * Realm model used as the element type of a Negara's province list, holding a name and a RealmList
 * of Kota. The raw RealmList taken and returned by realmSet$daftarKota and realmGet$daftarKota is
 * exposed as RealmList<Kota> by the typed getter and setter.
 */
package ixdalor.gempacuacabmkg.model.wilayah;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ProvinsiRealmProxyInterface;

/**
 * The accessors route through the realmGet$ and realmSet$ methods.
 */
public class Provinsi extends RealmObject implements ProvinsiRealmProxyInterface {

  private String nama;
  private RealmList<Kota> daftarKota;

  public String getNama() {
    return realmGet$nama();
  }

  public void setNama(String nama) {
    realmSet$nama(nama);
  }

  public RealmList<Kota> getDaftarKota() {
    return realmGet$daftarKota();
  }

  public void setDaftarKota(RealmList<Kota> list) {
    realmSet$daftarKota(list);
  }

  @Override
  public void realmSet$daftarKota(RealmList value) {
    daftarKota = value;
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
  public RealmList realmGet$daftarKota() {
    return daftarKota;
  }

}
