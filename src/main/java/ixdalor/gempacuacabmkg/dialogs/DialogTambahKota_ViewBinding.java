/*
 * Looks up the toolbar, both spinners and the add button of a DialogTambahKota by their ids and
 * writes them into its fields, then on unbind nulls all four and drops the target.
 */
package ixdalor.gempacuacabmkg.dialogs;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixdalor.gempacuacabmkg.R;

public class DialogTambahKota_ViewBinding<T extends DialogTambahKota> implements Unbinder {

  protected T target;

  public DialogTambahKota_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the layout lacks that id or the view there has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSpinnerProvinsi = Utils.findRequiredViewAsType(source, R.id.spin_namaprovinsi, "field 'mSpinnerProvinsi'", Spinner.class);
    target.mSpinnerNamaKota = Utils.findRequiredViewAsType(source, R.id.spin_namakota, "field 'mSpinnerNamaKota'", Spinner.class);
    target.mButtonTambahData = Utils.findRequiredViewAsType(source, R.id.tombol_tambahkankota, "field 'mButtonTambahData'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mSpinnerProvinsi = null;
    target.mSpinnerNamaKota = null;
    target.mButtonTambahData = null;

    this.target = null;
  }

}
