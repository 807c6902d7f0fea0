/*
 * Connects a DaerahPresenter model to an EarthquakeCallback view. loadCities creates the model
 * once with this presenter as its EarthquakeView, passes it the context and opens it; resume asks
 * it to load, and showEarthquakes and showError forward results to the view. setContext must come
 * before loadCities, and pause and resume need loadCities to have created the model.
 */
package ixdalor.gempacuacabmkg.presenter;

import android.content.Context;

import ixdalor.gempacuacabmkg.callback.EarthquakeContract.EarthquakeCallback;
import ixdalor.gempacuacabmkg.callback.EarthquakeContract.EarthquakeView;
import ixdalor.gempacuacabmkg.data.DaerahPresenter;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;

import java.util.List;

/**
 * Passes AreaCuaca entries from DaerahPresenter to the view.
 */
public class CityListPresenter implements EarthquakeView {

    private Context context;

    private EarthquakeCallback view;
    private DaerahPresenter model;

    /**
     * Holds the last list passed to showEarthquakes; it stays null until one arrives.
     */
    private List<AreaCuaca> earthquakes;

    public CityListPresenter(EarthquakeCallback view) {
        this.view = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void loadCities() {
        if (model == null) {
            model = new DaerahPresenter(this);
        }
        model.setContext(context);
        model.open();
    }

    public void pause() {
        model.close();
    }

    public void resume() {
        model.loadDaerah();
    }

    @Override
    public void showEarthquakes(List<AreaCuaca> earthquakes) {
        this.earthquakes = earthquakes;
        view.onEarthquakesLoaded(this.earthquakes);
    }

    @Override
    public void showError(int messageId) {
        view.onError(messageId);
    }
}
