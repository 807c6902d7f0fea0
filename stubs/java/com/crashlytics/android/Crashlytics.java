// Stand-in for com.crashlytics.android.Crashlytics: the crash-reporting kit handed to
// Fabric.with, here without behaviour (no crash reports are sent); not the real library.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The Crashlytics kit.
 */
public class Crashlytics extends Kit {

    public Crashlytics() {
    }
}
