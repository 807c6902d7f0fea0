/*
 * Links a city name to its map data and its forecast, which holds the current and next-day
 * entries.
 */
package ixdalor.gempacuacabmkg.internets.models.cuaca;

public class CuacaKotaItem{
	private String kota;
	private MapsItem maps;
	private PrakiraanItem prakiraan;

	public String getKota(){
		return kota;
	}

	public void setKota(String kota) {
		this.kota = kota;
	}

	public MapsItem getMaps(){
		return maps;
	}

	public void setMaps(MapsItem maps) {
		this.maps = maps;
	}

	public PrakiraanItem getPrakiraan(){
		return prakiraan;
	}

	public void setPrakiraan(PrakiraanItem prakiraan) {
		this.prakiraan = prakiraan;
	}
}
