package ixdalor.gempacuacabmkg.internets.models.areacuaca;

/**
 * One city of a province. id is the value the view=cuaca request takes as its id query.
 */
public class KotaItem{
	private String id;
	private String nama;

	public String getId(){
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNama(){
		return nama;
	}

	public void setNama(String nama) {
		this.nama = nama;
	}
}
