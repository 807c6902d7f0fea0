package ixdalor.gempacuacabmkg.internets.models.areacuaca;

import java.util.List;

/**
 * The view=area response: one ProvinsiItem per province. data stays null when the key is absent.
 */
public class AreaKotaModel{
	private List<ProvinsiItem> data;

	public List<ProvinsiItem> getData(){
		return data;
	}

	public void setData(List<ProvinsiItem> data) {
		this.data = data;
	}
}
