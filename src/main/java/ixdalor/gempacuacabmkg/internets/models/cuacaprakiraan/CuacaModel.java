package ixdalor.gempacuacabmkg.internets.models.cuacaprakiraan;

import java.util.List;

/**
 * The view=cuaca&id= response: the city name and its forecast, one PrakiraanHari per day.
 */
public class CuacaModel{
	private String kota;
	private List<PrakiraanHari> prakiraan;

	public String getKota(){
		return kota;
	}

	public void setKota(String kota) {
		this.kota = kota;
	}

	public List<PrakiraanHari> getPrakiraan(){
		return prakiraan;
	}

	public void setPrakiraan(List<PrakiraanHari> prakiraan) {
		this.prakiraan = prakiraan;
	}
}
