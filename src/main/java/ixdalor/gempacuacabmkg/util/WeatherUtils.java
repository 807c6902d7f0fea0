package ixdalor.gempacuacabmkg.util;

import android.content.Context;

import ixdalor.gempacuacabmkg.R;

/**
 * Static helpers that turn raw weather strings from the API into display text and icons.
 */
public class WeatherUtils {

    /**
     * Menampilkan nilai suhu udara menggunakan format yang sesuai.
     *
     * @param context context
     * @param temper  suhu udara.
     * @return Representasi suhu dalam format yang benar
     */
    public static String formatTemperature(Context context, String temper) {
        // This is the fallback: if parsing or formatting fails for any reason, including a null
        // input, the caller gets the plain "0" unformatted.
        String tempe = "0";
        try {
            double temperature = Double.valueOf(temper);
            // For example, "28" is parsed to 28.0 and passed as the single argument of the
            // format_temperature string resource.
            tempe = String.format(context.getResources().getString(R.string.format_temperature), temperature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempe;
    }

    /**
     * Matching is case-sensitive and by substring. A null argument throws.
     */
    public static int getWeatherIcon(String cuaca) {
        int icon;
        // This branch is checked before "Hujan", so a text containing both "Berawan" and "Hujan"
        // gets the cerah_berawan icon.
        if (cuaca.contains("Cerah") || cuaca.contains("Berawan")) {
            icon = R.drawable.ic_cerah_berawan;
        } else if (cuaca.contains("Hujan")) {
            icon = R.drawable.ic_hujans;
        } else {
            // Any text that matches neither branch falls back to the same icon as cerah/berawan.
            icon = R.drawable.ic_cerah_berawan;
        }

        return icon;
    }
}
