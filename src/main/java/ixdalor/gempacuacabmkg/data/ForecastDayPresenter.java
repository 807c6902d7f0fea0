/*
 * Loads the Kota parts of one stored forecast day for a named city and hands them to
 * ForecastDayView. Call openRealm before loadDay and closeRealm when done. loadDay finds the
 * Negara row by name on Realm's background thread and copies that day's parts out of Realm into
 * the forecastParts field. The success callback then passes that field to the view.
 */
package ixdalor.gempacuacabmkg.data;

import android.content.Context;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.callback.ForecastDayContract;
import ixdalor.gempacuacabmkg.model.wilayah.Kota;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.model.wilayah.Provinsi;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ForecastDayPresenter {

    private ForecastDayContract.ForecastDayView view;
    private Context context;
    private Realm realm;
    private RealmConfiguration realmConfig;
    private RealmAsyncTask loadTask;
    private List<Kota> forecastParts;

    private String cityName;
    /**
     * Index into the city's Provinsi list, in the order saveForecast appended the days, so 0 is
     * the first stored day.
     */
    private int dayIndex = 0;

    public ForecastDayPresenter(ForecastDayContract.ForecastDayView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void openRealm() {
        Realm.init(context);

        realmConfig = RealmConfigFactory.createConfig();

        realm = Realm.getInstance(realmConfig);
    }

    /**
     * Cancels a pending load first, so its callbacks do not reach the view after the realm closes.
     * Both fields are null-checked, so this also works when openRealm never ran.
     */
    public void closeRealm() {
        if (loadTask != null) {
            loadTask.cancel();
        }

        if (realm != null) {
            realm.close();
        }
    }

    public void loadDay(int dayIndex, String cityName) {
        // Both values are stored before the realm check, so they are kept even when the method
        // then returns early. The background transaction reads them from these fields.
        this.cityName = cityName;
        this.dayIndex = dayIndex;

        // Returns without calling the view when the realm was never opened or is closed.
        if (realm == null || realm.isClosed()) {
            return;
        }

        // loadTask is overwritten on each call, so closeRealm cancels only the most recent load.
        loadTask = realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Work to be done in background thread
                RealmResults<Negara> rows = realm.where(Negara.class).equalTo("nama", ForecastDayPresenter.this.cityName).findAll();

                // A city name with no stored row gives an empty list, not an error, so the view
                // still gets showForecastParts.
                if (!rows.isEmpty()) {
                    Negara city = rows.first();
                    RealmList<Provinsi> days = city.getDaftarProvinsi();
                    // A dayIndex outside the days list throws here. The exception ends the
                    // transaction and reaches the OnError callback below. Example: with three
                    // stored days, index 3 ends in showError.
                    final Provinsi day = days.get(ForecastDayPresenter.this.dayIndex);
                    RealmList<Kota> parts = day.getDaftarKota();

                    if (!parts.isEmpty()) {
                        // copyFromRealm makes unmanaged copies, so the list stays readable on the
                        // UI thread after the background realm is gone.
                        forecastParts = realm.copyFromRealm(parts);
                    }
                    else {
                        // Supaya tidak null
                        forecastParts = new ArrayList<Kota>();
                    }
                }
                else {
                    // Supaya tidak null
                    forecastParts = new ArrayList<Kota>();
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Work to be done in UI thread
                view.showForecastParts(forecastParts);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // transaction failed
                error.printStackTrace();

                // Supaya tidak null
                forecastParts = new ArrayList<Kota>();

                // On failure the view gets only the error resource id; showForecastParts is not
                // called, even though forecastParts is reset to empty.
                view.showError(R.string.toast_gagal_ambildetilcuaca);
            }
        });
    }

}
