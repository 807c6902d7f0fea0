package ixdalor.gempacuacabmkg.data;

import android.content.Context;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.callback.ForecastDayContract;
import ixdalor.gempacuacabmkg.model.wilayah.Kota;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.model.wilayah.Provinsi;

import io.realm.ab;
import io.realm.ac;
import io.realm.af;
import io.realm.ag;
import io.realm.al;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the parts of one stored day for one city. openRealm must run before loadDay.
 */
public class ForecastDayPresenter {

    private ForecastDayContract.ForecastDayView view;
    private Context context;
    private ab realm;
    private af realmConfig;
    private ac loadTask;
    private List<Kota> forecastParts;

    private String cityName;
    private int dayIndex = 0;

    public ForecastDayPresenter(ForecastDayContract.ForecastDayView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void openRealm() {
        ab.a(context);

        realmConfig = RealmConfigFactory.createConfig();

        realm = ab.b(realmConfig);
    }

    public void closeRealm() {
        if (loadTask != null) {
            loadTask.a();
        }

        if (realm != null) {
            realm.close();
        }
    }

    /**
     * dayIndex is a 0-based position in the city's day list, in the order saveForecast wrote the
     * days.
     */
    public void loadDay(int dayIndex, String cityName) {
        this.cityName = cityName;
        this.dayIndex = dayIndex;

        // Returns without calling the view when the realm was never opened or j() returns true.
        if (realm == null || realm.j()) {
            return;
        }

        loadTask = realm.a(new ab.a() {
            @Override
            public void a(ab realm) {
                // Work to be done in background thread
                al<Negara> rows = realm.a(Negara.class).a("mStringNamaKota", ForecastDayPresenter.this.cityName).a();

                // Only the first Negara with that name is used.
                if (!rows.isEmpty()) {
                    Negara item1 = rows.b();
                    ag<Provinsi> item2 = item1.getDaftarProvinsi();
                    final Provinsi kategori = (Provinsi)item2.b(ForecastDayPresenter.this.dayIndex);
                    ag<Kota> rows2 = kategori.getDaftarKota();

                    // A day with no parts yields an empty list, the same as a missing city, so the
                    // view cannot tell the two apart.
                    if (!rows2.isEmpty()) {
                        forecastParts = realm.a(rows2);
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
        }, new ab.a.b() {
            @Override
            public void a() {
                // Work to be done in UI thread
                view.showForecastParts(forecastParts);
            }
        }, new ab.a.a_2() {
            // On failure forecastParts is reset to empty, but only showError reaches the view.
            @Override
            public void a(Throwable error) {
                // transaction failed
                error.printStackTrace();

                // Supaya tidak null
                forecastParts = new ArrayList<Kota>();

                view.showError(R.string.toast_gagal_ambildetilcuaca);
            }
        });
    }

}
