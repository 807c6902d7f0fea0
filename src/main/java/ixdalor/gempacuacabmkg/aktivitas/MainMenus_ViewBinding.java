/*
 * Copies the five views that MainMenus marks with @BindView from the source view into its fields,
 * and clears them again on unbind; this object is the Unbinder that MainMenus keeps from
 * ButterKnife.bind.
 */
package ixdalor.gempacuacabmkg.aktivitas;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixdalor.gempacuacabmkg.R;

public class MainMenus_ViewBinding<T extends MainMenus> implements Unbinder {
  protected T target;

  public MainMenus_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the field name is used in the
    // error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.mViewPager = null;
    target.mNavigationView = null;
    target.mTabLayout = null;

    this.target = null;
  }
}
