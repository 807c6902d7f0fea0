package ixdalor.gempacuacabmkg.model.wilayah;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.u;

/**
 * Overloaded b sets nama when given a String and daftarProvinsi when given a RealmList. c and d
 * read them back.
 */
public class Negara extends RealmObject implements u {

  private String nama;
  private RealmList<Provinsi> daftarProvinsi;

  public String getNama() {
    return c();
  }

  public void setNama(String nama) {
    b(nama);
  }

  public RealmList<Provinsi> getDaftarProvinsi() {
    return d();
  }

  public void setDaftarProvinsi(RealmList<Provinsi> list) {
    b(list);
  }

  @Override
  public void b(RealmList value) {
    daftarProvinsi = value;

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
    return daftarProvinsi;
  }

}
