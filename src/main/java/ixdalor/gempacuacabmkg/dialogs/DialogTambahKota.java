/*
 * Lets the user pick a province and then a city from two spinners and add that city, closing the
 * bottom sheet once the addition is confirmed. A LocationPresenter does the data work: onStart
 * starts it and asks for provinces, choosing a province asks it for that province's cities, and
 * the add button passes both spinner positions to it. Results come back through the
 * ProvinceListContract callbacks, which refill the adapters, show toasts, or ask the hosting
 * MainMenus to sync.
 */
package ixdalor.gempacuacabmkg.dialogs;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.aktivitas.MainMenus;
import ixdalor.gempacuacabmkg.callback.ProvinceListContract;
import ixdalor.gempacuacabmkg.presenter.LocationPresenter;

import java.util.ArrayList;
import java.util.List;

public class DialogTambahKota extends BottomSheetDialogFragment implements
  ProvinceListContract.DateListView {

  private Unbinder unbinder;
  private Toolbar.OnMenuItemClickListener menuListener;
  private AdapterView.OnItemSelectedListener provinsiListener, kotaListener;
  private View.OnClickListener tambahListener;
  private ArrayAdapter<String> provinsiAdapter, kotaAdapter;
  private List<String> provinsiList, kotaList;
  /**
   * Becomes true only after showProvinces fills the province spinner, so later onStart calls skip
   * the reload; if filling fails it stays false and the next onStart tries again.
   */
  private boolean dataLoaded = false;
  /**
   * Spinner positions, zero until a selection is reported; choosing the third province sets
   * selectedProvinsi to 2.
   */
  private int selectedProvinsi, selectedKota;

  private LocationPresenter presenter;
  private MainMenus mainMenu;

  @BindView(R.id.spin_namaprovinsi) Spinner mSpinnerProvinsi;
  @BindView(R.id.spin_namakota) Spinner mSpinnerNamaKota;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.tombol_tambahkankota) Button mButtonTambahData;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // The hosting activity must be a MainMenus, or this cast throws ClassCastException;
    // onCityAdded relies on it.
    mainMenu = (MainMenus) getActivity();

    View view = inflater.inflate(R.layout.dialog_spin_tambahkotaprovinsi, container, false);

    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    presenter = new LocationPresenter(this, getContext());

    // Order matters: the lists must exist before setupViews wraps them in adapters, and the
    // listeners before setupViews attaches them.
    initLists();
    initListeners();
    setupViews();
  }

  @Override public void onStart() {
    super.onStart();

    presenter.start();

    if (!dataLoaded) {
      loadData();
    }
  }

  @Override public void onStop() {
    super.onStop();

    presenter.stop();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    presenter.stop();
  }

  public void initLists() {
    provinsiList = new ArrayList<>();
    kotaList = new ArrayList<>();
  }

  public void initListeners() {
    menuListener = new Toolbar.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
          case R.id.menu_tutup:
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

    provinsiListener = new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Records the new position and at once asks for its cities, so the city list follows the
        // chosen province.
        selectedProvinsi = pos;
        loadKota();
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {}
    };

    kotaListener = new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        selectedKota = pos;
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {}
    };

    tambahListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        switch (v.getId()) {
          case R.id.tombol_tambahkankota:
            // Sends the last reported positions, which are still zero if no selection has been
            // reported yet.
            tambahKota(selectedProvinsi, selectedKota);
            break;
          default:
            break;
        }
      }
    };
  }

  public void setupViews() {
    mToolbar.setTitle(R.string.judul_dialog_tambahkota);
    mToolbar.inflateMenu(R.menu.menu_dialog_tambahkota);
    mToolbar.setOnMenuItemClickListener(menuListener);

    // The adapter keeps provinsiList as its backing list, so the clear and addAll in showProvinces
    // change that list too.
    provinsiAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
      provinsiList);
    provinsiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    // Likewise kotaList backs the city adapter.
    kotaAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
      kotaList);
    kotaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    mSpinnerProvinsi.setAdapter(provinsiAdapter);
    mSpinnerProvinsi.setOnItemSelectedListener(provinsiListener);

    mSpinnerNamaKota.setAdapter(kotaAdapter);
    mSpinnerNamaKota.setOnItemSelectedListener(kotaListener);

    mButtonTambahData.setOnClickListener(tambahListener);
  }

  public void loadData() { presenter.reload(); }

  @Override
  public void showProvinces(List<String> provinces) {
    try {
      provinsiAdapter.clear();
      provinsiAdapter.addAll(provinces);
      provinsiAdapter.notifyDataSetChanged();
      // Resets the spinner to the first province after each refill, since an old position may not
      // exist in the new list.
      mSpinnerProvinsi.setSelection(0);
      // Set last, so a failure in any step above leaves it false.
      dataLoaded = true;
    } catch (Exception e) { e.printStackTrace(); }
  }

  public void loadKota() { presenter.selectProvince(selectedProvinsi); }

  @Override
  public void showCities(List<String> cities) {
    try {
      kotaAdapter.clear();
      kotaAdapter.addAll(cities);
      kotaAdapter.notifyDataSetChanged();
      // Same reset for cities; selectedKota changes only when the city listener reports a
      // selection.
      mSpinnerNamaKota.setSelection(0);
    } catch (Exception e) { e.printStackTrace(); }
  }

  public void tambahKota(int provinceIndex, int cityIndex) { presenter.selectCity(provinceIndex, cityIndex); }

  @Override
  public void onCityAdded() {
    try {
      // Asks the activity to sync before closing; if either call throws, the exception is printed
      // and the dialog may stay open.
      mainMenu.requestSync();
      getDialog().dismiss();
    } catch (Exception e) { e.printStackTrace(); }
  }

  @Override
  public void showMessage(int messageId) {
    Toast.makeText(getActivity(), messageId, Toast.LENGTH_SHORT).show();
  }

}
