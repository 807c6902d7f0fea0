// Stand-in for Fabric's io.fabric.sdk.android.Fabric: records the kits it was started with and
// sends nothing anywhere; not the real library.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The process-wide Fabric singleton.
 */
public class Fabric {

    private static Fabric singleton;

    private final List<Kit> kits = new ArrayList<>();

    private Fabric() {
    }

    /**
     * Starts Fabric with the given kits; later calls add kits to the same instance.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        if (kits != null) {
            for (Kit kit : kits) {
                if (kit != null && !singleton.kits.contains(kit)) {
                    singleton.kits.add(kit);
                }
            }
        }
        return singleton;
    }
}
