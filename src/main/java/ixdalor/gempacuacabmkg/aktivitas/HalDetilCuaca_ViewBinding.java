/*
 * Binds the toolbar, view pager and tab layout of HalDetilCuaca from a source view and clears them
 * in unbind. Each lookup fails during construction when its id is missing or the view has another
 * type, and the quoted field name appears in that error.
 */
package ixdalor.gempacuacabmkg.aktivitas;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixdalor.gempacuacabmkg.R;

public class HalDetilCuaca_ViewBinding<T extends HalDetilCuaca> implements Unbinder {
    protected T target;

    public HalDetilCuaca_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, so unbind() must run only once per binding, as in onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mViewPager = null;
        target.mTabLayout = null;

        // Clearing target is what lets a later unbind call detect that the bindings are gone.
        this.target = null;
    }
}
