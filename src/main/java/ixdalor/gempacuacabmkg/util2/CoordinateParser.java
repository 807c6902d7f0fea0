/*
 * Splits a space-separated coordinate string into a LokasiGPS. For example, 3.5 LS 97.2 gives
 * latitude -3.5 and longitude 97.2; a second token containing LU keeps the sign, and missing
 * tokens leave empty strings.
 */
package ixdalor.gempacuacabmkg.util2;

import ixdalor.gempacuacabmkg.modelans.LokasiGPS;

public class CoordinateParser {

    public static LokasiGPS parseCoordinate(String latla) {
        String s1 = "";
        String s2 = "";
        LokasiGPS lokasi = new LokasiGPS();
        try {
            String[] datas = latla.split(" ");
            s1 = datas[1].contains("LU") ? "" + datas[0] : "-" + datas[0];
            s2 = datas[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        lokasi.setLatitude(s1);
        lokasi.setLongitude(s2);
        return lokasi;
    }
}
