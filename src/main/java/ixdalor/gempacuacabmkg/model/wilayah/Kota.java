package ixdalor.gempacuacabmkg.model.wilayah;

import io.realm.RealmObject;
import io.realm.y;

/**
 * Letters shift between setters and getters: e(String) writes kode but f() reads it, f(String)
 * writes nama and g() reads it. When editing, match by field, not letter.
 */
public class Kota extends RealmObject implements y {

  private String kode;
  private String nama;
  private String tipe;
  private Wilayah wilayah;
  private String deskripsi;

  public String getKode() {
    return f();
  }

  public void setKode(String kode) {
    e(kode);
  }

  public String getNama() {
    return g();
  }

  public void setNama(String nama) {
    f(nama);
  }

  public String getTipe() {
    return h();
  }

  public void setTipe(String tipe) {
    g(tipe);
  }

  public String getDeskripsi() {
    return j();
  }

  /**
   * h(String) writes deskripsi, while h() reads tipe.
   */
  public void setDeskripsi(String n) { h(n); }

  public Wilayah getWilayah() {
    return i();
  }

  public void setWilayah(Wilayah wilayah) {
    b(wilayah);
  }

  @Override
  public void b(Wilayah value) {
    wilayah = value;
  }

  @Override
  public void e(String value) {
    kode = value;
  }

  @Override
  public String f() {
    return kode;
  }

  @Override
  public void f(String value) {
    nama = value;
  }

  @Override
  public String g() {
    return nama;
  }

  @Override
  public void g(String value) {
    tipe = value;
  }

  @Override
  public String h() {
    return tipe;
  }

  @Override
  public void h(String value) {
    deskripsi = value;
  }

  @Override
  public Wilayah i() {
    return wilayah;
  }

  @Override
  public String j() {
    return deskripsi;
  }

}
