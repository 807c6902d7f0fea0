/*
 * Flattens one city's forecast into plain strings for the app's own use: city name, coordinates,
 * date, condition text, and temperature and humidity ranges. Every value is stored exactly as
 * given, with no parsing, unit conversion or range checks.
 */
package ixdalor.gempacuacabmkg.modelans;

public class CuacaPrakiraan {

    private String namaKota;
    /**
     * Latitude and longitude stay as text, so any caller that needs numbers must parse them and
     * handle bad values itself.
     */
    private String lokasiLatitude;
    private String lokasiLongitude;

    /**
     * The prakiraanCuaca_ prefix groups the forecast fields apart from the city and location
     * fields above.
     */
    private String prakiraanCuaca_Tanggal;
    private String prakiraanCuaca_Cuaca;
    /**
     * Minimum and maximum are kept as separate strings and nothing checks that the minimum is not
     * above the maximum.
     */
    private String prakiraanCuaca_SuhuMin;
    private String prakiraanCuaca_SuhuMax;
    /**
     * Humidity uses the same min and max pair layout as temperature, again with no numeric checks.
     */
    private String prakiraanCuaca_KelembabanMin;
    private String prakiraanCuaca_KelembabanMax;

    public String getNamaKota() {
        return namaKota;
    }

    public void setNamaKota(String namaKota) {
        this.namaKota = namaKota;
    }

    public String getLokasiLatitude() {
        return lokasiLatitude;
    }

    public void setLokasiLatitude(String lokasiLatitude) {
        this.lokasiLatitude = lokasiLatitude;
    }

    public String getLokasiLongitude() {
        return lokasiLongitude;
    }

    public void setLokasiLongitude(String lokasiLongitude) {
        this.lokasiLongitude = lokasiLongitude;
    }

    public String getPrakiraanCuaca_Tanggal() {
        return prakiraanCuaca_Tanggal;
    }

    public void setPrakiraanCuaca_Tanggal(String prakiraanCuaca_Tanggal) {
        this.prakiraanCuaca_Tanggal = prakiraanCuaca_Tanggal;
    }

    public String getPrakiraanCuaca_Cuaca() {
        return prakiraanCuaca_Cuaca;
    }

    public void setPrakiraanCuaca_Cuaca(String prakiraanCuaca_Cuaca) {
        this.prakiraanCuaca_Cuaca = prakiraanCuaca_Cuaca;
    }

    public String getPrakiraanCuaca_SuhuMin() {
        return prakiraanCuaca_SuhuMin;
    }

    public void setPrakiraanCuaca_SuhuMin(String prakiraanCuaca_SuhuMin) {
        this.prakiraanCuaca_SuhuMin = prakiraanCuaca_SuhuMin;
    }

    public String getPrakiraanCuaca_SuhuMax() {
        return prakiraanCuaca_SuhuMax;
    }

    public void setPrakiraanCuaca_SuhuMax(String prakiraanCuaca_SuhuMax) {
        this.prakiraanCuaca_SuhuMax = prakiraanCuaca_SuhuMax;
    }

    public String getPrakiraanCuaca_KelembabanMin() {
        return prakiraanCuaca_KelembabanMin;
    }

    public void setPrakiraanCuaca_KelembabanMin(String prakiraanCuaca_KelembabanMin) {
        this.prakiraanCuaca_KelembabanMin = prakiraanCuaca_KelembabanMin;
    }

    public String getPrakiraanCuaca_KelembabanMax() {
        return prakiraanCuaca_KelembabanMax;
    }

    public void setPrakiraanCuaca_KelembabanMax(String prakiraanCuaca_KelembabanMax) {
        this.prakiraanCuaca_KelembabanMax = prakiraanCuaca_KelembabanMax;
    }
}
