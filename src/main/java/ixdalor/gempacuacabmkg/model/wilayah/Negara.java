/*
 * Realm model at the top of the shown hierarchy: a name and a RealmList of Provinsi, each of which
 * lists Kota records that link to a Wilayah. Accessors delegate to realmGet$ and realmSet$, which
 * use the fields directly.
 */
package ixdalor.gempacuacabmkg.model.wilayah;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.NegaraRealmProxyInterface;

public class Negara extends RealmObject implements NegaraRealmProxyInterface {

  private String nama;
  private RealmList<Provinsi> daftarProvinsi;

  public String getNama() {
    return realmGet$nama();
  }

  public void setNama(String nama) {
    realmSet$nama(nama);
  }

  public RealmList<Provinsi> getDaftarProvinsi() {
    return realmGet$daftarProvinsi();
  }

  public void setDaftarProvinsi(RealmList<Provinsi> list) {
    realmSet$daftarProvinsi(list);
  }

  @Override
  public void realmSet$daftarProvinsi(RealmList value) {
    daftarProvinsi = value;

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
  public RealmList realmGet$daftarProvinsi() {
    return daftarProvinsi;
  }

}
