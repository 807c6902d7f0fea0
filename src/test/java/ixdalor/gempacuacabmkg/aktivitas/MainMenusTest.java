package ixdalor.gempacuacabmkg.aktivitas;

import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import ixdalor.gempacuacabmkg.AppHost;
import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.dialogs.DialogBantuanApl;
import ixdalor.gempacuacabmkg.dialogs.DialogTentangApl;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer, its help and about sheets, the tabs and the back key, from the app's start.
 * At ldpi the 64dp header image is 48 px, the size of the PNGs, so Glide shows the decoded bitmap
 * itself, whose pixels the host keeps (a scaled copy would have none without native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ldpi")
public class MainMenusTest {

    // The solid colours of src/main/res/drawable/ic_gempa.png and ic_cuacas.png.
    private static final int GEMPA_RED = 0xffe53935;
    private static final int CUACA_BLUE = 0xff03a9f4;

    @Test
    public void homeButtonOpensAndClosesTheDrawerWithTheEarthquakeHeader() {
        MainMenus main = AppHost.launch();

        pressHome(main);
        assertTrue(main.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(GEMPA_RED, headerColour(main));

        pressHome(main);
        assertFalse(main.mDrawerLayout.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void helpAndAboutItemsCloseTheDrawerThenOpenTheirSheets() {
        MainMenus main = AppHost.launch();

        openSheet(main, R.id.nav_bantuan_aplikasi, DialogBantuanApl.class, "bantuan_apl", R.string.bantuan_apl_judul);
        openSheet(main, R.id.nav_tentangaplikasi, DialogTentangApl.class, "tentang_apl", R.string.tentang_apl_judul);
    }

    @Test
    public void switchingTabsSwapsHeaderAndAddCityItemAndLogsTheView() {
        MainMenus main = AppHost.launch();
        assertFalse(main.mToolbar.getMenu().findItem(R.id.menu_tambahkotacuaca).isVisible());

        main.mViewPager.setCurrentItem(1);
        AppHost.settle(Duration.ofMillis(100));
        assertTrue(main.mToolbar.getMenu().findItem(R.id.menu_tambahkotacuaca).isVisible());
        assertEquals(CUACA_BLUE, headerColour(main));
        assertTrue(lastAnswer(), lastAnswer().contains("contentName=Cuaca, contentType=Cuaca, contentId=id_cuaca"));

        main.mViewPager.setCurrentItem(0);
        AppHost.settle(Duration.ofMillis(100));
        assertFalse(main.mToolbar.getMenu().findItem(R.id.menu_tambahkotacuaca).isVisible());
        assertEquals(GEMPA_RED, headerColour(main));
        assertTrue(lastAnswer(), lastAnswer().contains("contentName=Gempa, contentType=Gempa, contentId=id_gempa"));
    }

    @Test
    public void backClosesTheOpenDrawerFirstThenFinishes() {
        // A phone's window is in touch mode, where nothing holds the key focus; out of it, the
        // focused TabLayout would take the back key to move its focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainMenus main = AppHost.launch();
        pressHome(main);

        pressBack(main);
        assertFalse(main.mDrawerLayout.isDrawerVisible(GravityCompat.START));
        assertFalse(main.isFinishing());

        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /** Opens the drawer, taps the item, then checks the sheet it shows 700 ms later and closes it. */
    private static void openSheet(MainMenus main, int itemId,
            Class<? extends BottomSheetDialogFragment> type, String tag, int title) {
        pressHome(main);
        main.mNavigationView.getMenu().performIdentifierAction(itemId, 0);
        AppHost.render(main.getWindow().getDecorView(), 30); // 480 ms
        assertFalse(main.mDrawerLayout.isDrawerVisible(GravityCompat.START));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(tag));

        AppHost.settle(Duration.ofMillis(250));
        BottomSheetDialogFragment sheet = type.cast(main.getSupportFragmentManager().findFragmentByTag(tag));
        assertTrue(sheet.getDialog().isShowing());
        Toolbar toolbar = sheet.getView().findViewById(R.id.toolbar);
        assertEquals(main.getString(title), toolbar.getTitle().toString());

        toolbar.getMenu().performIdentifierAction(R.id.menu_tutup, 0);
        AppHost.settle(Duration.ZERO);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(tag));
    }

    private static void pressHome(MainMenus main) {
        shadowOf(main).clickMenuItem(android.R.id.home);
        AppHost.render(main.getWindow().getDecorView(), 40);
    }

    private static void pressBack(MainMenus main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.render(main.getWindow().getDecorView(), 40);
    }

    /** The colour at the centre of the image Glide put in the drawer's header. */
    private static int headerColour(MainMenus main) {
        ImageView header = main.mNavigationView.getHeaderView(0).findViewById(R.id.gambarheader);
        AppHost.waitFor(() -> header.getDrawable() != null);
        return ((GlideBitmapDrawable) header.getDrawable().getCurrent()).getBitmap().getPixel(24, 24);
    }

    private static String lastAnswer() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Answers");
        return logs.get(logs.size() - 1).msg;
    }
}
