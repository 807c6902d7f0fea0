/*
 * Shows a bottom-sheet dialog built from layout_bantuan_apl, with a toolbar whose only handled
 * menu action closes it. onCreateView inflates the layout and binds mToolbar through ButterKnife,
 * onViewCreated then sets the toolbar title, menu and click listener, and onDestroyView releases
 * the binding.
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

public class DialogBantuanApl extends BottomSheetDialogFragment {

  private Unbinder unbinder;
  private Toolbar.OnMenuItemClickListener menuListener;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    View view = inflater.inflate(R.layout.layout_bantuan_apl, container, false);

    // Binding must finish before onViewCreated, because setupToolbar reads mToolbar; the kept
    // Unbinder is released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupToolbar();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears mToolbar; calling unbind a second time throws IllegalStateException.
    unbinder.unbind();
  }

  private void setupToolbar() {
    menuListener = new Toolbar.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
          case R.id.menu_tutup:
            // A failure to dismiss, such as getDialog() returning null, is only printed, and the
            // click still counts as handled.
            try {
              getDialog().dismiss();
            } catch (Exception e) {
              e.printStackTrace();
            }
            return true;
        }
        return false;
      }
    };
    mToolbar.setTitle(R.string.bantuan_apl_judul);
    mToolbar.inflateMenu(R.menu.menu_dialog_tanggal);
    mToolbar.setOnMenuItemClickListener(menuListener);
  }
}
