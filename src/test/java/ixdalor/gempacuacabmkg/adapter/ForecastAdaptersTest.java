/*
 * Checks the row types that two list adapters report, using the header, item and placeholder codes
 * from the class comment, with the Robolectric application as context. The city adapter gets two
 * cities and is then cleared. The day-part adapter starts empty and then gets two parts.
 */
package ixdalor.gempacuacabmkg.adapter;

import ixdalor.gempacuacabmkg.model.wilayah.Kota;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Row types: 3 header, 1 item, 2 placeholder. */
@RunWith(RobolectricTestRunner.class)
public class ForecastAdaptersTest {

    @Test
    public void cityListHasAHeaderOverItsRowsAndDayPartsNone() {
        DailyForecastAdapter cities = new DailyForecastAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new Negara(), new Negara())));
        // With two cities the header takes position 0, so position 2 is the second city's row and
        // reports the item type 1.
        assertEquals(1, cities.getItemViewType(2));
        cities.clear();
        // After clear the count is 1, not 0, because a lone placeholder row of type 2 stands in
        // for the emptied list.
        assertEquals(1, cities.getItemCount());
        assertEquals(2, cities.getItemViewType(0));

        HourlyForecastAdapter parts = new HourlyForecastAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>());
        // An empty day-part list also holds one placeholder row. Adding two parts gives a count of
        // 2, so the placeholder goes and no header is added, unlike in the city list.
        assertEquals(1, parts.getItemCount());
        assertEquals(2, parts.getItemViewType(0));
        parts.addItems(Arrays.asList(new Kota(), new Kota()));
        assertEquals(2, parts.getItemCount());
        assertEquals(1, parts.getItemViewType(0));
    }
}
