/*
 * Relays one day's forecast parts for a city from a ForecastDayPresenter model to a
 * ForecastDayCallback view. start builds the model once with this presenter as its ForecastDayView
 * and opens its Realm. loadDetail asks the model for a day and city, and showForecastParts or
 * showError pass the outcome to the view. stop and loadDetail need start to have run first.
 */
package ixdalor.gempacuacabmkg.presenter;

import android.content.Context;

import ixdalor.gempacuacabmkg.callback.ForecastDayContract.ForecastDayCallback;
import ixdalor.gempacuacabmkg.callback.ForecastDayContract.ForecastDayView;
import ixdalor.gempacuacabmkg.data.ForecastDayPresenter;
import ixdalor.gempacuacabmkg.model.wilayah.Kota;

import java.util.List;

public class ForecastItemPresenter implements ForecastDayView {

    private Context context;
    private ForecastDayCallback view;
    private ForecastDayPresenter model;

    public ForecastItemPresenter(ForecastDayCallback view,
                                 Context context) {
        this.view = view;
        this.context = context;
    }

    public void start() {
        if (model == null) {
            model = new ForecastDayPresenter(this, context);
        }
        model.openRealm();
    }

    public void stop() {
        model.closeRealm();
    }

    public void loadDetail(int day, String cityName) {
        model.loadDay(day, cityName);
    }

    @Override
    public void showForecastParts(List<Kota> parts) {
        view.onForecastLoaded(parts);
    }

    @Override
    public void showError(int messageId) {
        view.onError(messageId);
    }
}
