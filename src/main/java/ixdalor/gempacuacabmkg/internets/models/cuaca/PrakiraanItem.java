/*
 * Groups two forecast entries for one city, the current one and the next-day one.
 */
package ixdalor.gempacuacabmkg.internets.models.cuaca;

public class PrakiraanItem{
	private CuacaBesok besok;
	private CuacaSekarang sekarang;

	public CuacaSekarang getSekarang(){
		return sekarang;
	}

	public void setSekarang(CuacaSekarang sekarang) {
		this.sekarang = sekarang;
	}

	public CuacaBesok getBesok(){
		return besok;
	}

	public void setBesok(CuacaBesok besok) {
		this.besok = besok;
	}
}
