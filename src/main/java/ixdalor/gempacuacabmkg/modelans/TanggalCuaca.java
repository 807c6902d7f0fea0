/*
 * Holds two date strings, one for the current day and one for the next day, as given by the
 * caller.
 */
package ixdalor.gempacuacabmkg.modelans;

public class TanggalCuaca {

    private String mStringTanggalSekarang;
    private String mStringTanggalBesok;

    public String getStringTanggalSekarang() {
        return mStringTanggalSekarang;
    }

    public void setStringTanggalSekarang(String mStringTanggalSekarang) {
        this.mStringTanggalSekarang = mStringTanggalSekarang;
    }

    public String getStringTanggalBesok() {
        return mStringTanggalBesok;
    }

    public void setStringTanggalBesok(String mStringTanggalBesok) {
        this.mStringTanggalBesok = mStringTanggalBesok;
    }
}
