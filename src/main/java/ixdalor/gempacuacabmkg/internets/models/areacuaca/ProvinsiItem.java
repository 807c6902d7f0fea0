/*
 * Holds a province name together with its list of city entries, as parsed from the weather-area
 * response.
 */
package ixdalor.gempacuacabmkg.internets.models.areacuaca;

import java.util.ArrayList;
import java.util.List;

public class ProvinsiItem{
	private List<KotaItem> kota;
	private String propinsi;

	/**
	 * The list starts empty rather than null, so getKota returns an empty list when the JSON has
	 * no cities, unless setKota is later given null.
	 */
	public ProvinsiItem() {
		kota = new ArrayList<>();
	}

	public String getPropinsi(){
		return propinsi;
	}

	public void setPropinsi(String propinsi) {
		this.propinsi = propinsi;
	}

	public List<KotaItem> getKota(){
		return kota;
	}

	public void setKota(List<KotaItem> kota) {
		this.kota = kota;
	}
}
