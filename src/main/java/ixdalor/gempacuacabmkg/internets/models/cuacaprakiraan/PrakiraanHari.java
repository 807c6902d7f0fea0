/*
 * Holds one forecast date plus four time-of-day forecasts, one each for pagi, siang, malam and
 * dinihari. Each slot stays null when the JSON omits it.
 */
package ixdalor.gempacuacabmkg.internets.models.cuacaprakiraan;

public class PrakiraanHari{

	private PrakiraanWaktu dinihari;
	private PrakiraanWaktu malam;
	/**
	 * Kept as the raw date text from the response; nothing here parses or checks its format.
	 */
	private String tanggal;
	private PrakiraanWaktu siang;
	private PrakiraanWaktu pagi;

	public String getTanggal() {
		return tanggal;
	}

	public void setTanggal(String tanggal) {
		this.tanggal = tanggal;
	}

	public PrakiraanWaktu getPagi(){
		return pagi;
	}

	public void setPagi(PrakiraanWaktu pagi) {
		this.pagi = pagi;
	}

	public PrakiraanWaktu getSiang(){
		return siang;
	}

	public void setSiang(PrakiraanWaktu siang) {
		this.siang = siang;
	}

	public PrakiraanWaktu getMalam(){
		return malam;
	}

	public void setMalam(PrakiraanWaktu malam) {
		this.malam = malam;
	}

	public PrakiraanWaktu getDinihari(){
		return dinihari;
	}

	public void setDinihari(PrakiraanWaktu dinihari) {
		this.dinihari = dinihari;
	}
}
