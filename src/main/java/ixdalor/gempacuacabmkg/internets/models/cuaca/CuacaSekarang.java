/*
 * Holds the current forecast entry with the same four fields as CuacaBesok: date text, condition
 * text, humidity and temperature.
 */
package ixdalor.gempacuacabmkg.internets.models.cuaca;

public class CuacaSekarang{
	private String cuaca;
	private Kelembaban kelembaban;
	private Suhu suhu;
	private String tgl;

	public String getTgl() {
		return tgl;
	}

	public void setTgl(String tgl) {
		this.tgl = tgl;
	}

	public String getCuaca(){
		return cuaca;
	}

	public void setCuaca(String cuaca) {
		this.cuaca = cuaca;
	}

	public Kelembaban getKelembaban(){
		return kelembaban;
	}

	public void setKelembaban(Kelembaban kelembaban) {
		this.kelembaban = kelembaban;
	}

	public Suhu getSuhu(){
		return suhu;
	}

	public void setSuhu(Suhu suhu) {
		this.suhu = suhu;
	}
}
