/*
 * Binds the splash image view of Loadings and clears it on unbind. The lookup fails during
 * construction when the id is missing or the view is not an ImageView.
 */
package ixdalor.gempacuacabmkg.aktivitas;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixdalor.gempacuacabmkg.R;

/**
 * Binds mImageViewSplash. unbind() clears it and throws if called again once cleared.
 */
public class Loadings_ViewBinding<T extends Loadings> implements Unbinder {
    protected T target;

    public Loadings_ViewBinding(T target, View source) {
        this.target = target;

        target.mImageViewSplash = Utils.findRequiredViewAsType(source, R.id.gambar_gempa_cuaca, "field 'mImageViewSplash'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageViewSplash = null;

        // The null target is what makes a second unbind call throw.
        this.target = null;
    }
}
