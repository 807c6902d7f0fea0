/*
 * Realm model holding a name and a RealmList of Kecamatan. The public getters and setters route
 * through the realmGet$ and realmSet$ methods, which read and write the two fields directly.
 */
package ixdalor.gempacuacabmkg.model.lokasi;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.KabupatenRealmProxyInterface;

public class Kabupaten extends RealmObject implements KabupatenRealmProxyInterface {

  private String nama;

  private RealmList<Kecamatan> daftarKecamatan;

  public String getNama() {
    return realmGet$nama();
  }

  public void setNama(String nama) {
    realmSet$nama(nama);
  }

  public RealmList<Kecamatan> getDaftarKecamatan() {
    return realmGet$daftarKecamatan();
  }

  public void setDaftarKecamatan(RealmList<Kecamatan> list){
    realmSet$daftarKecamatan(list);
  }

  /**
   * The parameter is a raw RealmList, so its elements are not checked to be Kecamatan here.
   */
  @Override public void realmSet$daftarKecamatan(RealmList value) {
    daftarKecamatan = value;

  }

  @Override public void realmSet$nama(String value) {
    nama = value;
  }

  @Override public String realmGet$nama() {
    return nama;
  }

  @Override public RealmList realmGet$daftarKecamatan() {
    return daftarKecamatan;
  }

}
