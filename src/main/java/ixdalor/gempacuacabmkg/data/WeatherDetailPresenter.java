package ixdalor.gempacuacabmkg.data;

import android.content.Context;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.callback.WeatherDetailContract;
import ixdalor.gempacuacabmkg.modelans.ModelCuacaDetil;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.model.wilayah.Provinsi;
import ixdalor.gempacuacabmkg.realm.model.ProvinsiTambahan;

import io.realm.ab;
import io.realm.ac;
import io.realm.af;
import io.realm.ag;
import io.realm.al;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one city's stored forecast and deletes a city's stored data. openRealm must run before
 * loadDetail or deleteCity.
 */
public class WeatherDetailPresenter {

    private WeatherDetailContract.WeatherDetailView view;
    private Context context;
    private ab realm;
    private af realmConfig;
    private ac loadTask;
    private List<Negara> cityForecasts;
    private List<Provinsi> forecastDates;
    private ModelCuacaDetil detail;
    private List<String> dateStrings;
    private ac deleteTask;

    private String cityName;
    private String deleteCityName;

    public WeatherDetailPresenter(WeatherDetailContract.WeatherDetailView view, Context context) {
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

        if (deleteTask != null) {
            deleteTask.a();
        }

        if (realm != null) {
            realm.close();
        }
    }

    /**
     * cityName is stored before the realm check, so it is kept even when the call returns early
     * without loading.
     */
    public void loadDetail(String cityName) {
        this.cityName = cityName;

        if (realm == null || realm.j()) {
            return;
        }

        loadTask = realm.a(new ab.a() {
            @Override
            public void a(ab realm) {
                // Work to be done in background thread
                al<Negara> rows = realm.a(Negara.class).a("mStringNamaKota", WeatherDetailPresenter.this.cityName).a();

                // Only the first match supplies the name and the days, while cityForecasts keeps
                // every row with that name.
                if (!rows.isEmpty()) {
                    Negara kota = rows.b();
                    String namaKota = kota.getNama();
                    ag<Provinsi> hari = kota.getDaftarProvinsi();

                    cityForecasts = realm.a(rows);
                    forecastDates = realm.a(hari);

                    buildDateStrings();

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

                    // A missing city reaches the view as null through showWeatherDetail, not as an
                    // error.
                    detail = null;
                }
            }
        }, new ab.a.b() {
            @Override
            public void a() {
                // Work to be done in UI thread
                view.showWeatherDetail(detail);
            }
        }, new ab.a.a_2() {
            // On failure, detail keeps its previous value and showWeatherDetail is not called;
            // only the error toast is shown.
            @Override
            public void a(Throwable error) {
                // transaction failed
                error.printStackTrace();

                // Supaya tidak null
                cityForecasts = new ArrayList<Negara>();
                forecastDates = new ArrayList<Provinsi>();
                dateStrings = new ArrayList<String>();

                view.showErrorToast(R.string.toast_gagal_ambildetilcuaca);
            }
        });
    }

    /**
     * Removes the city's Negara rows and its ProvinsiTambahan rows in one background block.
     * Finding nothing still counts as success.
     */
    public void deleteCity(String cityName) {
        this.deleteCityName = cityName;

        if (realm == null || realm.j()) {
            return;
        }

        deleteTask = realm.a(new ab.a() {
            @Override
            public void a(ab realm) {
                // Work to be done in background thread

                al<Negara> rows1 = realm.a(Negara.class).a("mStringNamaKota", deleteCityName).a();
                if (!rows1.isEmpty()) {
                    rows1.c();
                }

                al<ProvinsiTambahan> rows2 = realm.a(ProvinsiTambahan.class).a("namaKota", deleteCityName).a();
                if (!rows2.isEmpty()) {
                    rows2.c();
                }

            }
        }, new ab.a.b() {
            @Override
            public void a() {
                // Work to be done in UI thread
                view.showSuccessToast(R.string.toast_ok_hapus_datakotacuaca);

                // refreshView runs only after success. On failure only the error toast appears.
                view.refreshView();
            }
        }, new ab.a.a_2() {
            @Override
            public void a(Throwable error) {
                // transaction failed
                error.printStackTrace();

                view.showErrorToast(R.string.toast_gagal_hapus_datakotacuaca);
            }
        });
    }

    /**
     * forecastDates must be set first, or this throws NullPointerException. The output keeps day
     * order, so position i in dateStrings is day i.
     */
    public void buildDateStrings() {
        dateStrings = new ArrayList<String>();

        int iCountDates = forecastDates.size();

        for (int i = 0; i < iCountDates; i++) {
            Provinsi provinsi = forecastDates.get(i);

            String strTanggal = provinsi.getNama();

            dateStrings.add(strTanggal);
        }
    }

}
