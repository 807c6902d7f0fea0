package ixdalor.gempacuacabmkg.aktivitas;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a;

import ixdalor.gempacuacabmkg.R;

/**
 * Binds mImageViewSplash. a() clears it and throws if called again once cleared.
 */
public class Loadings_ViewBinding<T extends Loadings> implements Unbinder {
    protected T target;

    public Loadings_ViewBinding(T target, View source) {
        this.target = target;

        target.mImageViewSplash = a.a(source, R.id.gambar_gempa_cuaca, "field 'mImageViewSplash'", ImageView.class);
    }

    @Override
    public void a() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageViewSplash = null;

        this.target = null;
    }
}
