/*
 * Bundles a detailed weather view: three region lists, a list of date strings, a city name and a
 * message text. Getters return the stored list references, so changes made through them show up in
 * this object.
 */
package ixdalor.gempacuacabmkg.modelans;

import ixdalor.gempacuacabmkg.model.wilayah.Provinsi;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.model.wilayah.Kota;

import java.util.List;

public class ModelCuacaDetil {

    /**
     * Despite the field names, this list holds Negara elements, mPrakiraanWaktuList holds Kota
     * elements, and mRMPrakiraanList holds Provinsi elements.
     */
    private List<Negara> mPrakiraanKotaList;
    private List<Kota> mPrakiraanWaktuList;
    private List<Provinsi> mRMPrakiraanList;
    private List<String> mStringListDaftarTanggal;
    private String mStringNamaKota;
    /**
     * Separate from the lists, so it can carry text even when no forecast data is set.
     */
    private String mStringPesan;

    public String getStringPesan() {
        return mStringPesan;
    }

    public void setStringPesan(String mStringPesan) {
        this.mStringPesan = mStringPesan;
    }

    public String getStringNamaKota() {
        return mStringNamaKota;
    }

    public void setStringNamaKota(String mStringNamaKota) {
        this.mStringNamaKota = mStringNamaKota;
    }

    public List<Negara> getPrakiraanKotaList() {
        return mPrakiraanKotaList;
    }

    public void setPrakiraanKotaList(List<Negara> mPrakiraanKotaList) {
        this.mPrakiraanKotaList = mPrakiraanKotaList;
    }

    public List<Provinsi> getRMPrakiraanList() {
        return mRMPrakiraanList;
    }

    public void setRMPrakiraanList(List<Provinsi> mRMPrakiraanList) {
        this.mRMPrakiraanList = mRMPrakiraanList;
    }

    public List<String> getStringListDaftarTanggal() {
        return mStringListDaftarTanggal;
    }

    public void setStringListDaftarTanggal(List<String> mStringListDaftarTanggal) {
        this.mStringListDaftarTanggal = mStringListDaftarTanggal;
    }

    public List<Kota> getPrakiraanWaktuList() {
        return mPrakiraanWaktuList;
    }

    public void setPrakiraanWaktuList(List<Kota> mPrakiraanWaktuList) {
        this.mPrakiraanWaktuList = mPrakiraanWaktuList;
    }
}
