package ixdalor.gempacuacabmkg.model.wilayah;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.w;

/**
 * The accessors route through b, c and d. Overloaded b sets nama for a String and daftarKota for a
 * RealmList.
 */
public class Provinsi extends RealmObject implements w {

  private String nama;
  private RealmList<Kota> daftarKota;

  public String getNama() {
    return c();
  }

  public void setNama(String nama) {
    b(nama);
  }

  public RealmList<Kota> getDaftarKota() {
    return d();
  }

  public void setDaftarKota(RealmList<Kota> list) {
    b(list);
  }

  @Override
  public void b(RealmList value) {
    daftarKota = value;
  }

  @Override
  public void b(String value) {
    nama = value;
  }

  @Override
  public String c() {
    return nama;
  }

  @Override
  public RealmList d() {
    return daftarKota;
  }

}
