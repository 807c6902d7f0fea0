package ixdalor.gempacuacabmkg.util;

import android.app.Activity;

/**
 * Shared setup step that a screen runs right after its views are bound. MainMenus sets up its
 * toolbar, pager and drawer in its own onCreate, so nothing more is needed here.
 */
public class ActivitySetup {

    public static void setup(Activity activity) {
    }
}
