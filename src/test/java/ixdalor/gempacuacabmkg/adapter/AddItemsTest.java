/*
 * Each case builds an adapter over a list, registers the recording observer, calls addItems once
 * and compares the recorded events with the single expected one.
 */
package ixdalor.gempacuacabmkg.adapter;

import android.support.v7.widget.RecyclerView;

import ixdalor.gempacuacabmkg.model.wilayah.Kota;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** What the three list adapters report to their RecyclerView when addItems runs. */
@RunWith(RobolectricTestRunner.class)
public class AddItemsTest {

    @Test
    public void appendedRowsAreReportedAfterTheShownRows() {
        GempaAdapter earthquakes = new GempaAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new AreaCuaca(), new AreaCuaca())));
        List<String> earthquakeEvents = record(earthquakes);
        earthquakes.addItems(Collections.singletonList(new AreaCuaca()));
        // With two existing rows plus one added, the earthquake and daily adapters are expected to
        // report the insert at position 3, one past the rows they were given.
        assertEquals(Collections.singletonList("inserted 3+1"), earthquakeEvents);

        DailyForecastAdapter cities = new DailyForecastAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new Negara(), new Negara())));
        List<String> cityEvents = record(cities);
        cities.addItems(Collections.singletonList(new Negara()));
        assertEquals(Collections.singletonList("inserted 3+1"), cityEvents);

        HourlyForecastAdapter parts = new HourlyForecastAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new Kota(), new Kota())));
        List<String> partEvents = record(parts);
        parts.addItems(Collections.singletonList(new Kota()));
        // The hourly adapter is given the same two rows but reports position 2, directly after
        // them, so its expectation differs from the other two by one position.
        assertEquals(Collections.singletonList("inserted 2+1"), partEvents);
    }

    @Test
    public void rowsAddedInPlaceOfThePlaceholderRedrawTheList() {
        // An empty starting list makes each adapter report one whole-data change instead of a
        // ranged insert for the two added rows.
        GempaAdapter earthquakes = new GempaAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        List<String> earthquakeEvents = record(earthquakes);
        earthquakes.addItems(Arrays.asList(new AreaCuaca(), new AreaCuaca()));
        assertEquals(Collections.singletonList("changed"), earthquakeEvents);

        DailyForecastAdapter cities = new DailyForecastAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>());
        List<String> cityEvents = record(cities);
        cities.addItems(Arrays.asList(new Negara(), new Negara()));
        assertEquals(Collections.singletonList("changed"), cityEvents);

        HourlyForecastAdapter parts = new HourlyForecastAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>());
        List<String> partEvents = record(parts);
        parts.addItems(Arrays.asList(new Kota(), new Kota()));
        assertEquals(Collections.singletonList("changed"), partEvents);
    }

    /**
     * Only changes and inserts are recorded. Removals and moves would go unseen, so an adapter
     * that also sent those would still pass if the recorded list matched.
     */
    private static List<String> record(RecyclerView.Adapter<?> adapter) {
        List<String> events = new ArrayList<>();
        // Registering an observer is what makes the adapter's notify calls reach this list; events
        // are appended in the order they arrive.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                events.add("changed");
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                events.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                // An insert is written as "inserted start+count", so one row at position 3 gives
                // "inserted 3+1".
                events.add("inserted " + start + "+" + count);
            }
        });
        return events;
    }
}
