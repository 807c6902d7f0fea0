package ixdalor.gempacuacabmkg.internets.models.cuacaprakiraan;

/**
 * One time-of-day slot. The values are raw strings; suhu may still carry "&deg;c". angin stays
 * null when the key is absent.
 */
public class PrakiraanWaktu{
	private String cuaca;
	private String suhu;
	private String kelembaban;
	private AnginItem angin;

	public String getCuaca(){
		return cuaca;
	}

	public void setCuaca(String cuaca) {
		this.cuaca = cuaca;
	}

	public String getSuhu(){
		return suhu;
	}

	public void setSuhu(String suhu) {
		this.suhu = suhu;
	}

	public String getKelembaban(){
		return kelembaban;
	}

	public void setKelembaban(String kelembaban) {
		this.kelembaban = kelembaban;
	}

	public AnginItem getAngin(){
		return angin;
	}

	public void setAngin(AnginItem angin) {
		this.angin = angin;
	}
}
