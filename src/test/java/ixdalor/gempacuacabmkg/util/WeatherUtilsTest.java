/*
 * Checks WeatherUtils' icon choice and temperature formatting under Robolectric, which supplies
 * the context for string resources.
 */
package ixdalor.gempacuacabmkg.util;

import android.content.Context;

import ixdalor.gempacuacabmkg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeatherUtilsTest {

    @Test
    public void iconIsRainForHujanUnlessCerahOrBerawanComesFirst() {
        // Only the capitalised "Hujan" text with no Cerah or Berawan before it gets the rain icon;
        // "Berawan Hujan Lokal", lower-case "hujan" and text with none of these words all get the
        // clear-cloudy icon.
        assertEquals(R.drawable.ic_hujans, WeatherUtils.getWeatherIcon("Cuaca Hujan Ringan"));
        assertEquals(R.drawable.ic_cerah_berawan, WeatherUtils.getWeatherIcon("Cerah"));
        assertEquals(R.drawable.ic_cerah_berawan, WeatherUtils.getWeatherIcon("Berawan"));
        assertEquals(R.drawable.ic_cerah_berawan, WeatherUtils.getWeatherIcon("Berawan Hujan Lokal"));
        assertEquals(R.drawable.ic_cerah_berawan, WeatherUtils.getWeatherIcon("Kabut"));
        assertEquals(R.drawable.ic_cerah_berawan, WeatherUtils.getWeatherIcon("hujan"));
    }

    @Test
    public void temperatureIsFormattedOrFallsBackToZero() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("28°C", WeatherUtils.formatTemperature(context, "28"));
        // 27.6 rounds to 28; text that does not parse as a number, including the HTML entity, and
        // null both give "0" with no degree sign.
        assertEquals("28°C", WeatherUtils.formatTemperature(context, "27.6"));
        assertEquals("0", WeatherUtils.formatTemperature(context, "28&deg;C"));
        assertEquals("0", WeatherUtils.formatTemperature(context, null));
    }
}
