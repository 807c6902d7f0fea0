/*
 * Shows a bottom-sheet dialog built from layout_tentang_apl, titled with tentang_apl_judul, whose
 * toolbar closes it on the menu_tutup item. onCreateView inflates and binds mToolbar,
 * onViewCreated configures the toolbar from that bound field, and onDestroyView clears the
 * binding.
 */
package ixdalor.gempacuacabmkg.dialogs;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ixdalor.gempacuacabmkg.R;

public class DialogTentangApl extends BottomSheetDialogFragment {

  private Unbinder unbinder;
  private Toolbar.OnMenuItemClickListener menuListener;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    View view = inflater.inflate(R.layout.layout_tentang_apl, container, false);

    // Must succeed before setupToolbar runs in onViewCreated, which dereferences mToolbar.
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupToolbar();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Nulls mToolbar; any toolbar access after this point would fail.
    unbinder.unbind();
  }

  private void setupToolbar() {
    menuListener = new Toolbar.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
          case R.id.menu_tutup:
            // Exceptions from dismissing, including a null dialog, are printed and the item is
            // still reported as handled.
            try {
              getDialog().dismiss();
            } catch (Exception e) {
              e.printStackTrace();
            }
            return true;
        }
        // Other item ids are left unhandled.
        return false;
      }
    };

    mToolbar.setTitle(R.string.tentang_apl_judul);
    mToolbar.inflateMenu(R.menu.menu_dialog_tanggal);
    mToolbar.setOnMenuItemClickListener(menuListener);
  }
}
