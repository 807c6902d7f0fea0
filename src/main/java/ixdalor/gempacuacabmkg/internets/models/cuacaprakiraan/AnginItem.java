/*
 * Holds wind data as two plain strings, speed and direction, with no parsing or validation.
 */
package ixdalor.gempacuacabmkg.internets.models.cuacaprakiraan;

public class AnginItem{
	private String kecepatan;
	private String arah;

	public String getKecepatan(){
		return kecepatan;
	}

	public void setKecepatan(String kecepatan) {
		this.kecepatan = kecepatan;
	}

	public String getArah(){
		return arah;
	}

	public void setArah(String arah) {
		this.arah = arah;
	}
}
