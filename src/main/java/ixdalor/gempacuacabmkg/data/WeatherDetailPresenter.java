/*
 * Loads a city's stored forecast into a ModelCuacaDetil for WeatherDetailView, and deletes a
 * city's stored rows. openRealm must come before loadDetail or deleteCity; without it they return
 * with no callback. closeRealm cancels both pending tasks before closing. loadDetail copies the
 * Negara rows and their Provinsi days out of Realm on a background thread, builds the date-name
 * list and stores everything in fields that the success callback passes on. deleteCity removes
 * matching Negara and ProvinsiTambahan rows and reports through toasts.
 */
package ixdalor.gempacuacabmkg.data;

import android.content.Context;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.callback.WeatherDetailContract;
import ixdalor.gempacuacabmkg.modelans.ModelCuacaDetil;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.model.wilayah.Provinsi;
import ixdalor.gempacuacabmkg.realm.model.ProvinsiTambahan;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class WeatherDetailPresenter {

    private WeatherDetailContract.WeatherDetailView view;
    private Context context;
    private Realm realm;
    private RealmConfiguration realmConfig;
    private RealmAsyncTask loadTask;
    private List<Negara> cityForecasts;
    private List<Provinsi> forecastDates;
    /**
     * Set inside the load transaction and read by onSuccess; it is null when no city matches.
     */
    private ModelCuacaDetil detail;
    /**
     * Filled by buildDateStrings from forecastDates, with one name per day in the same order.
     */
    private List<String> dateStrings;
    private RealmAsyncTask deleteTask;

    /**
     * Kept in a field so the background transaction can read it; each loadDetail call overwrites
     * it.
     */
    private String cityName;

    public WeatherDetailPresenter(WeatherDetailContract.WeatherDetailView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void openRealm() {
        Realm.init(context);

        realmConfig = RealmConfigFactory.createConfig();

        realm = Realm.getInstance(realmConfig);
    }

    /**
     * Cancels the load and the delete before closing, so neither callback runs against a closed
     * realm.
     */
    public void closeRealm() {
        if (loadTask != null) {
            loadTask.cancel();
        }

        if (deleteTask != null) {
            deleteTask.cancel();
        }

        if (realm != null) {
            realm.close();
        }
    }

    public void loadDetail(String cityName) {
        this.cityName = cityName;

        if (realm == null || realm.isClosed()) {
            return;
        }

        // Overwritten on each call, so only the most recent load can be cancelled.
        loadTask = realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Work to be done in background thread
                RealmResults<Negara> rows = realm.where(Negara.class).equalTo("nama", WeatherDetailPresenter.this.cityName).findAll();

                if (!rows.isEmpty()) {
                    Negara kota = rows.first();
                    String namaKota = kota.getNama();
                    RealmList<Provinsi> hari = kota.getDaftarProvinsi();

                    // cityForecasts holds copies of every row with this name. namaKota and the day
                    // list come from the first row only.
                    cityForecasts = realm.copyFromRealm(rows);
                    forecastDates = realm.copyFromRealm(hari);

                    // Must follow the forecastDates assignment above, because buildDateStrings
                    // reads that field.
                    buildDateStrings();

                    // Example: a first row whose days are named d1 and d2 gives dateStrings [d1,
                    // d2] next to the copied day list.
                    detail = new ModelCuacaDetil();

                    detail.setStringNamaKota(namaKota);
                    detail.setPrakiraanKotaList(cityForecasts);
                    detail.setRMPrakiraanList(forecastDates);
                    detail.setStringListDaftarTanggal(dateStrings);
                }
                else {
                    // Supaya tidak null
                    cityForecasts = new ArrayList<Negara>();
                    forecastDates = new ArrayList<Provinsi>();
                    dateStrings = new ArrayList<String>();

                    // A missing city makes detail null, and onSuccess still passes that null to
                    // showWeatherDetail, so the view must handle null.
                    detail = null;
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Work to be done in UI thread
                view.showWeatherDetail(detail);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // transaction failed
                error.printStackTrace();

                // Supaya tidak null
                cityForecasts = new ArrayList<Negara>();
                // The lists are reset, but detail keeps whatever an earlier load set, and the view
                // gets only the error toast.
                forecastDates = new ArrayList<Provinsi>();
                dateStrings = new ArrayList<String>();

                view.showErrorToast(R.string.toast_gagal_ambildetilcuaca);
            }
        });
    }

    /**
     * cityName is final because the anonymous transaction captures it. This method does not touch
     * the cityName field.
     */
    public void deleteCity(final String cityName) {
        if (realm == null || realm.isClosed()) {
            return;
        }

        deleteTask = realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Work to be done in background thread

                RealmResults<Negara> forecastRows = realm.where(Negara.class).equalTo("nama", cityName).findAll();
                // Both deletions run in one transaction, so they commit together or not at all.
                if (!forecastRows.isEmpty()) {
                    forecastRows.deleteAllFromRealm();
                }

                // ProvinsiTambahan rows with the same nama are removed too. A name with no rows in
                // either table still counts as success.
                RealmResults<ProvinsiTambahan> addedCityRows = realm.where(ProvinsiTambahan.class).equalTo("nama", cityName).findAll();
                if (!addedCityRows.isEmpty()) {
                    addedCityRows.deleteAllFromRealm();
                }

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Work to be done in UI thread
                view.showSuccessToast(R.string.toast_ok_hapus_datakotacuaca);

                // onCityDeleted runs only after success. On failure only the error toast appears.
                view.onCityDeleted();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // transaction failed
                error.printStackTrace();

                view.showErrorToast(R.string.toast_gagal_hapus_datakotacuaca);
            }
        });
    }

    /**
     * Needs forecastDates set first; loadDetail calls it only after copying the days. It builds a
     * new list each time rather than adding to the old one.
     */
    public void buildDateStrings() {
        dateStrings = new ArrayList<String>();

        int iCountDates = forecastDates.size();

        for (int i = 0; i < iCountDates; i++) {
            Provinsi provinsi = forecastDates.get(i);

            dateStrings.add(provinsi.getNama());
        }
    }

}
