package ixdalor.gempacuacabmkg.internets.models.gempa;

import java.util.List;

/**
 * The view=gempa response: one GempaItem per earthquake. data stays null when the key is absent.
 */
public class GempaObjek{
	private List<GempaItem> data;

	public List<GempaItem> getData(){
		return data;
	}

	public void setData(List<GempaItem> data) {
		this.data = data;
	}
}
