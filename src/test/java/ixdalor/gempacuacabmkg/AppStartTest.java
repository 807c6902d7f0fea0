/*
 * Launches the app the way AppStart does and checks the screen it ends on: the toolbar texts and
 * the two tabs in order.
 */
package ixdalor.gempacuacabmkg;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import ixdalor.gempacuacabmkg.aktivitas.MainMenus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheSplashThenMainMenusWithTwoTabs() {
        // launch throws an AssertionError if the splash never opens MainMenus, so that failure
        // also ends this test.
        MainMenus main = AppHost.launch();

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        TabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals("Gempa Cuaca", toolbar.getTitle().toString());
        assertEquals("Info BMKG", toolbar.getSubtitle().toString());
        assertEquals(2, tabs.getTabCount());
        assertEquals("Gempa Bumi", tabs.getTabAt(0).getText().toString());
        assertEquals("Cuaca Kota", tabs.getTabAt(1).getText().toString());
    }
}
