/*
 * Robolectric tests for the earthquake tab of MainMenus, started on the bundled data after the
 * stored tables are cleared. One test reads the list rows and the timeline drawn beside them, then
 * empties the earthquake table, posts the code-12 refresh and expects the empty message. The other
 * uses reflection to put a row that is not a model object into the in-memory store's TABLES map,
 * so the reload fails and a snackbar appears. Setup finds the FragmentGempa among the activity's
 * fragments, and teardown leaves the event bus.
 */
package ixdalor.gempacuacabmkg.fragments;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;

import ixdalor.gempacuacabmkg.AppHost;
import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.aktivitas.MainMenus;
import ixdalor.gempacuacabmkg.model.lokasi.Kabupaten;
import ixdalor.gempacuacabmkg.modelans.MsgBus;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;
import ixdalor.gempacuacabmkg.realm.model.ProvinsiCuaca;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

// Tall enough to show all three bundled earthquakes at once.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FragmentGempaTest {

    /**
     * Background colours compared by timeline(): NONE for a segment with no line drawn, LINE for a
     * drawn one.
     */
    private static final int NONE = 0x00000000;
    private static final int LINE = 0xFFBDBDBD;

    private MainMenus main;
    private FragmentGempa tab;

    @Before
    public void startOnTheBundledData() {
        AppHost.clearStore(AreaCuaca.class, ProvinsiCuaca.class, Kabupaten.class);
        main = AppHost.launch();
        // If no FragmentGempa is attached, tab stays null and every test fails on its first use.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentGempa) {
                tab = (FragmentGempa) fragment;
            }
        }
    }

    @After
    public void leaveTheBus() {
        AppHost.leaveBus(main);
    }

    @Test
    public void showsTheStoredEarthquakesUnderTheHeader() {
        assertEquals(Arrays.asList("Gempa terkini",
                "12-Mar-18 | 08:15:42 WIB | Gempa 5.2 Skala Richter"
                        + " | 143 km BaratLaut MELONGUANE-SULUT | 3.52 LU 126.45 BT",
                "11-Mar-18 | 21:40:05 WIB | Gempa 4.8 Skala Richter"
                        + " | 85 km BaratDaya KAB-SUKABUMI-JABAR | 7.48 LS 106.21 BT",
                "10-Mar-18 | 14:02:31 WIB | Gempa 4.5 Skala Richter"
                        + " | 40 km BaratLaut GUNUNGSITOLI-SUMUT | 1.23 LU 97.88 BT"),
                AppHost.rows(tab.mRecyclerView));
        // Marker and connector above, beside and below it, row by row.
        assertEquals("hidden " + NONE + " " + NONE + " " + LINE, timeline(1));
        // Row 1, the newest, draws nothing above it and row 3 nothing below it, so the line runs
        // only between the first and last earthquakes; the inner circle is hidden on row 1 only.
        assertEquals("shown " + LINE + " " + LINE + " " + LINE, timeline(2));
        assertEquals("shown " + LINE + " " + LINE + " " + NONE, timeline(3));

        AppHost.clearStore(AreaCuaca.class);
        refresh();
        // The reload finishes later than the post, so the test waits for the list to shrink to the
        // single empty-message row.
        AppHost.waitFor(() -> tab.mRecyclerView.getChildCount() == 1);
        assertEquals(Collections.singletonList(main.getString(R.string.teks_kosong)),
                AppHost.rows(tab.mRecyclerView));
    }

    @Test
    public void aFailedLoadShowsTheSnackbar() throws Exception {
        // A row of another type in the earthquake table makes the store's read throw.
        Field field = Realm.class.getDeclaredField("TABLES");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<Class<?>, List<Object>> tables = (Map<Class<?>, List<Object>>) field.get(null);
        // The map is read and written only while holding its lock, and the fake entry is removed
        // in finally so no later test sees the corrupt table.
        synchronized (tables) {
            tables.put(AreaCuaca.class, new ArrayList<>(Collections.singletonList("corrupt")));
        }
        try {
            refresh();
            View window = main.getWindow().getDecorView();
            AppHost.waitFor(() -> AppHost.snackbarText(window) != null);
            assertEquals(main.getString(R.string.toast_gagal_datadiambil),
                    AppHost.snackbarText(window));
        } finally {
            synchronized (tables) {
                tables.remove(AreaCuaca.class);
            }
        }
    }

    /** Posts the event MainMenus posts after a sync. */
    private static void refresh() {
        MsgBus refresh = new MsgBus();
        refresh.setIntKode(12);
        EventBus.getDefault().post(refresh);
    }

    /**
     * Builds one string per row: whether the inner circle is visible, then the colours of the top,
     * side and bottom segments.
     */
    private String timeline(int row) {
        View view = tab.mRecyclerView.getChildAt(row);
        return (view.findViewById(R.id.lingkaran_view_dalam).getVisibility() == View.VISIBLE
                ? "shown" : "hidden")
                + " " + colour(view, R.id.layout_atasan)
                + " " + colour(view, R.id.layout_sub_atasan)
                + " " + colour(view, R.id.layout_bawahan);
    }

    private static int colour(View row, int id) {
        // Casts to ColorDrawable, so each segment's background must be a plain colour or the cast
        // throws ClassCastException.
        return ((ColorDrawable) row.findViewById(id).getBackground()).getColor();
    }
}
