/*
 * Connects DialogsDetilGempa's six text views, two buttons and toolbar to their ids in a given
 * root view. It writes straight into the target's package-visible fields. The constructor does
 * every lookup at once, and the bindings hold until unbind() nulls each field and then the target.
 */
package ixdalor.gempacuacabmkg.dialogs;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixdalor.gempacuacabmkg.R;

/**
 * Fills the dialog's nine bound view fields from the given root view; unbind() clears them again
 * and may run only once.
 */
public class DialogsDetilGempa_ViewBinding<T extends DialogsDetilGempa> implements Unbinder {
  /**
   * Cleared as the last step of unbind(), and the null check there depends on it.
   */
  protected T target;

  public DialogsDetilGempa_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.mTextView_tanggal = Utils.findRequiredViewAsType(source, R.id.teks_waktugempa, "field 'mTextView_tanggal'", TextView.class);
    target.mTextView_lintangBujur = Utils.findRequiredViewAsType(source, R.id.teks_koordinat_gempa, "field 'mTextView_lintangBujur'", TextView.class);
    target.mTextView_magnitudoSkala = Utils.findRequiredViewAsType(source, R.id.teks_magnitudogempa, "field 'mTextView_magnitudoSkala'", TextView.class);
    target.mTextView_kedalamanGempa = Utils.findRequiredViewAsType(source, R.id.teks_kedalaman_gempa, "field 'mTextView_kedalamanGempa'", TextView.class);
    target.mTextView_lokasiGempa = Utils.findRequiredViewAsType(source, R.id.teks_lokasi_gempa, "field 'mTextView_lokasiGempa'", TextView.class);
    target.mTextView_tingkatGetaranRasa = Utils.findRequiredViewAsType(source, R.id.teks_skalagetaran_lokasi, "field 'mTextView_tingkatGetaranRasa'", TextView.class);
    target.mButtonPetaBmkg = Utils.findRequiredViewAsType(source, R.id.tombol_peta_bmkg, "field 'mButtonPetaBmkg'", Button.class);
    target.mButtonPetaMaps = Utils.findRequiredViewAsType(source, R.id.tombol_peta_googlemaps, "field 'mButtonPetaMaps'", Button.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws here, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the fragment no longer references views from the layout that was
    // unbound.
    target.mTextView_tanggal = null;
    target.mTextView_lintangBujur = null;
    target.mTextView_magnitudoSkala = null;
    target.mTextView_kedalamanGempa = null;
    target.mTextView_lokasiGempa = null;
    target.mTextView_tingkatGetaranRasa = null;
    target.mButtonPetaBmkg = null;
    target.mButtonPetaMaps = null;
    target.mToolbar = null;

    this.target = null;
  }
}
