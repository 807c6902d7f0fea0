/*
 * Robolectric tests for the earthquake detail sheet opened from the earthquake list. Setup clears
 * the stored tables so MainMenus starts on its bundled data, then clicks the third list child,
 * which is the second earthquake under the header. It waits until a sheet exists under the tag
 * detil_gempa and keeps it in a field, and teardown leaves the event bus. One test checks the
 * shown text, the shared chooser intent and closing. The other presses the two map buttons, first
 * with any activity start allowed and then with Robolectric checking that an activity resolves,
 * which makes both attempts fail.
 */
package ixdalor.gempacuacabmkg.dialogs;

import android.content.Intent;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import ixdalor.gempacuacabmkg.AppHost;
import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.aktivitas.MainMenus;
import ixdalor.gempacuacabmkg.fragments.FragmentGempa;
import ixdalor.gempacuacabmkg.model.lokasi.Kabupaten;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;
import ixdalor.gempacuacabmkg.realm.model.ProvinsiCuaca;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsDetilGempaTest {

    private MainMenus main;
    private DialogsDetilGempa sheet;

    /** Starts the app on the bundled data and taps the second earthquake, 11-Mar-18. */
    @Before
    public void openTheSecondEarthquake() {
        AppHost.clearStore(AreaCuaca.class, ProvinsiCuaca.class, Kabupaten.class);
        main = AppHost.launch();
        FragmentManager fragments = main.getSupportFragmentManager();
        // Child 0 of the list is the header, so child 2 is the second earthquake row.
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof FragmentGempa) {
                RecyclerView list = fragment.getView().findViewById(R.id.recycler_list);
                list.getChildAt(2).performClick();
            }
        }
        // Even after 200 ms of looper time the sheet must still be absent; it only appears once
        // waitFor lets the remaining work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(fragments.findFragmentByTag("detil_gempa"));
        AppHost.waitFor(() -> fragments.findFragmentByTag("detil_gempa") != null);
        sheet = (DialogsDetilGempa) fragments.findFragmentByTag("detil_gempa");
        // A zero-length settle runs what is already queued so the sheet's views are filled before
        // the tests read them.
        AppHost.settle(Duration.ZERO);
    }

    @After
    public void leaveTheBus() {
        // Runs after every test, including failing ones, with the activity launched in setup.
        AppHost.leaveBus(main);
    }

    @Test
    public void showsTheRowSharesItAndCloses() {
        // The date and time are joined with a comma here but with a space in the shared text
        // below.
        assertEquals("11-Mar-18, 21:40:05 WIB", sheet.mTextView_tanggal.getText().toString());
        assertEquals("7.48 LS 106.21 BT", sheet.mTextView_lintangBujur.getText().toString());
        assertEquals("4.8 Skala Richter", sheet.mTextView_magnitudoSkala.getText().toString());
        assertEquals("35 Km", sheet.mTextView_kedalamanGempa.getText().toString());
        assertEquals("85 km BaratDaya KAB-SUKABUMI-JABAR",
                sheet.mTextView_lokasiGempa.getText().toString());
        assertEquals("II-III Sukabumi, II Pelabuhan Ratu",
                sheet.mTextView_tingkatGetaranRasa.getText().toString());

        sheet.mToolbar.getMenu().performIdentifierAction(R.id.menu_bagikan, 0);
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the actual send intent as its EXTRA_INTENT extra, so the type and text
        // are read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Bagikan melalui", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text adds a signed decimal line, -7.48 , 106.21, in which LS makes the
        // latitude negative, and ends with the map image link whose file name matches the event's
        // date and time.
        assertEquals("WAKTU GEMPA\n11-Mar-18 21:40:05 WIB\n\n"
                + "LINTANG BUJUR\n7.48 LS 106.21 BT\n-7.48 , 106.21\n\n"
                + "MAGNITUDO GETARAN\n4.8 Skala Richter\n\n"
                + "KEDALAMAN GEMPA\n35 Km\n\n"
                + "LOKASI GEMPA\n85 km BaratDaya KAB-SUKABUMI-JABAR\n\n"
                + "TINGKAT GETARAN TERASA DAN LOKASI GETARAN\nII-III Sukabumi, II Pelabuhan Ratu\n\n"
                + "GAMBAR PETA BMKG\nhttp://data.bmkg.go.id/eqmap/20180311214005.jpg\n",
                send.getStringExtra(Intent.EXTRA_TEXT));

        sheet.mToolbar.getMenu().performIdentifierAction(R.id.menu_tutup, 0);
        // Closing does not take effect at once, so the test waits until the tag no longer
        // resolves.
        AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("detil_gempa") == null);
    }

    @Test
    public void mapButtonsOpenTheBmkgMapAndGoogleMaps() {
        sheet.mButtonPetaBmkg.performClick();
        AppHost.settle(Duration.ZERO);
        assertEquals("Membuka peta BMKG", ShadowToast.getTextOfLatestToast());
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals("http://data.bmkg.go.id/eqmap/20180311214005.jpg", tab.getDataString());
        // EXTRA_SESSION marks this as a custom tabs intent rather than a plain view intent.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        sheet.mButtonPetaMaps.performClick();
        AppHost.settle(Duration.ZERO);
        assertEquals("Membuka peta", ShadowToast.getTextOfLatestToast());
        Intent maps = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The geo URI holds the signed coordinates twice, once as the centre and once as the
        // labelled query, at zoom 10.
        assertEquals("geo:-7.48,106.21?z=10&q=-7.48,106.21(Titik Gempa)", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());

        // From here on, starting an activity that nothing resolves throws, so both buttons must
        // fall back to their failure toasts.
        shadowOf(main.getApplication()).checkActivities(true);
        sheet.mButtonPetaMaps.performClick();
        AppHost.settle(Duration.ZERO);
        assertEquals("Gagal membuka peta", ShadowToast.getTextOfLatestToast());

        sheet.mButtonPetaBmkg.performClick();
        AppHost.settle(Duration.ZERO);
        assertEquals("Gagal membuka peta BMKG", ShadowToast.getTextOfLatestToast());
    }
}
