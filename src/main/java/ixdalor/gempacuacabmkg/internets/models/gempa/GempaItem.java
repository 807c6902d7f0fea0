/*
 * A plain data holder that the JSON converter fills through its setters and the app reads through
 * its getters. Nothing checks or parses the values, and a field whose key is missing from the
 * response stays null.
 */
package ixdalor.gempacuacabmkg.internets.models.gempa;

/**
 * One earthquake. Every value is kept as the raw string from the JSON, units included (for example
 * "5.1 SR" and "10 Km").
 */
public class GempaItem{
	private String tgl;
	private String waktu;
	private String lintang_bujur;
	private String magnitudo;
	private String kedalaman;
	private String lokasi;
	private String dirasakan;
	private String img;

	public String getTgl(){
		return tgl;
	}

	public void setTgl(String tgl) {
		this.tgl = tgl;
	}

	public String getWaktu(){
		return waktu;
	}

	public void setWaktu(String waktu) {
		this.waktu = waktu;
	}

	/**
	 * The accessor names keep the underscore, so the bean property they define is lintang_bujur,
	 * the same as the field.
	 */
	public String getLintang_bujur(){
		return lintang_bujur;
	}

	public void setLintang_bujur(String lintang_bujur) {
		this.lintang_bujur = lintang_bujur;
	}

	public String getMagnitudo(){
		return magnitudo;
	}

	public void setMagnitudo(String magnitudo) {
		this.magnitudo = magnitudo;
	}

	public String getKedalaman(){
		return kedalaman;
	}

	public void setKedalaman(String kedalaman) {
		this.kedalaman = kedalaman;
	}

	public String getLokasi(){
		return lokasi;
	}

	public void setLokasi(String lokasi) {
		this.lokasi = lokasi;
	}

	public String getDirasakan(){
		return dirasakan;
	}

	public void setDirasakan(String dirasakan) {
		this.dirasakan = dirasakan;
	}

	public String getImg(){
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
