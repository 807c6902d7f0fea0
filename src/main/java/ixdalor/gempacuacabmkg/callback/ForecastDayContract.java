/*
 * Pairs the view that ForecastDayPresenter drives, which shows one day's Kota parts or an error
 * resource id, with a loader callback of the same shape.
 */
package ixdalor.gempacuacabmkg.callback;

import ixdalor.gempacuacabmkg.model.wilayah.Kota;

import java.util.List;

public interface ForecastDayContract {

    interface ForecastDayView {

        void showForecastParts(List<Kota> forecastParts);

        void showError(int resourceId);

    }

    interface ForecastDayCallback {

        void onForecastLoaded(List<Kota> forecastParts);

        void onError(int resourceId);

    }

}
