package ixdalor.gempacuacabmkg.presenter;

import android.content.Context;

import ixdalor.gempacuacabmkg.callback.EarthquakeCallback;
import ixdalor.gempacuacabmkg.callback.EarthquakeView;
import ixdalor.gempacuacabmkg.data.DaerahPresenter;
import ixdalor.gempacuacabmkg.data.entity.Daerah;

import java.util.List;

/**
 * Passes Daerah entries from DaerahPresenter to the view.
 */
public class CityListPresenter implements EarthquakeView {

    private Context context;

    private EarthquakeCallback view;
    private DaerahPresenter model;

    private List<Daerah> cities;

    public CityListPresenter(EarthquakeCallback view) {
        this.view = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * setContext must run first. The model is created once and reopened on every call.
     */
    public void loadCities() {
        if (model == null) {
            model = new DaerahPresenter(this);
        }
        model.setContext(context);
        model.open();
    }

    /**
     * pause and resume need loadCities to have run, or model is null.
     */
    public void pause() {
        model.close();
    }

    public void resume() {
        model.loadDaerah();
    }

    @Override
    public void showEarthquakes(List<Daerah> cities) {
        this.cities = cities;
        view.onEarthquakesLoaded(this.cities);
    }

    @Override
    public void showError(int messageId) {
        view.onError(messageId);
    }
}
