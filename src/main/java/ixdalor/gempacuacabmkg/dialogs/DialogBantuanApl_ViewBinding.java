/*
 * Fills and clears the toolbar field of a DialogBantuanApl: the constructor looks the view up by
 * R.id.toolbar, and unbind sets it back to null and drops the target.
 */
package ixdalor.gempacuacabmkg.dialogs;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixdalor.gempacuacabmkg.R;

public class DialogBantuanApl_ViewBinding<T extends DialogBantuanApl> implements Unbinder {

  protected T target;

  public DialogBantuanApl_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mToolbar = null;

    this.target = null;
  }

}
