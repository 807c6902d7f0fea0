/*
 * Wires the data-layer CityListPresenter, a different class from the presenter of that name in
 * this package, to a CitySaveCallback view. loadForecast builds that model once with this class as
 * its CityLoadCallback, passes the context and opens its Realm. resume asks the model for cities,
 * and onCitiesLoaded forwards them. setContext goes first, and pause and resume need loadForecast
 * to have run.
 */
package ixdalor.gempacuacabmkg.presenter;

import android.content.Context;

import ixdalor.gempacuacabmkg.callback.CityListCallbacks.CityLoadCallback;
import ixdalor.gempacuacabmkg.callback.CityListCallbacks.CitySaveCallback;
import ixdalor.gempacuacabmkg.data.CityListPresenter;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes stored forecasts from CityListPresenter to the view.
 */
public class WeatherPresenter implements CityLoadCallback {

    private Context context;
    private CitySaveCallback view;
    private CityListPresenter weatherModel;
    private List<Negara> forecasts;

    public WeatherPresenter(CitySaveCallback view) {
        this.view = view;
        // Starts as an empty list, so the field is not null before the first load.
        this.forecasts = new ArrayList<>();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void loadForecast() {
        if (weatherModel == null) {
            weatherModel = new CityListPresenter(this);
        }
        weatherModel.setContext(context);
        weatherModel.openRealm();
    }

    public void pause() {
        weatherModel.closeRealm();
    }

    public void resume() {
        weatherModel.loadCities();
    }

    @Override
    public void onCitiesLoaded(List<Negara> forecasts) {
        this.forecasts = forecasts;
        view.onCitiesLoaded(this.forecasts);
    }
}
