// Stand-in for Fabric's io.fabric.sdk.android.Kit: the base class of the kits passed to
// Fabric.with, here without behaviour; not the real library.
package io.fabric.sdk.android;

/**
 * A feature that can be started with {@link Fabric#with}.
 */
public abstract class Kit {
}
