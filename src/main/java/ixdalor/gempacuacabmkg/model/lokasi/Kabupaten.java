package ixdalor.gempacuacabmkg.model.lokasi;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.aa;

/**
 * Overloaded b sets nama for a String and daftarKecamatan for a RealmList. c and d return those
 * fields.
 */
public class Kabupaten extends RealmObject implements aa {

  private String nama;

  private RealmList<Kecamatan> daftarKecamatan;

  public String getNama() {
    return c();
  }

  public void setNama(String nama) {
    b(nama);
  }

  public RealmList<Kecamatan> getDaftarKecamatan() {
    return d();
  }

  public void setDaftarKecamatan(RealmList<Kecamatan> list){
    b(list);
  }

  @Override public void b(RealmList value) {
    daftarKecamatan = value;

  }

  @Override public void b(String value) {
    nama = value;
  }

  @Override public String c() {
    return nama;
  }

  @Override public RealmList d() {
    return daftarKecamatan;
  }

}
