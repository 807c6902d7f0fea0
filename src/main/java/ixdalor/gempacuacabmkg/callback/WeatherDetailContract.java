/*
 * WeatherDetailPresenter drives WeatherDetailView: showWeatherDetail after a load, which may pass
 * null, onCityDeleted after a successful delete, and toasts given by string resource id.
 * WeatherDetailActions mirrors these under other names and adds shareText.
 */
package ixdalor.gempacuacabmkg.callback;

import ixdalor.gempacuacabmkg.modelans.ModelCuacaDetil;

public interface WeatherDetailContract {

    interface WeatherDetailView {

        void showWeatherDetail(ModelCuacaDetil detail);

        void onCityDeleted();

        void showErrorToast(int resourceId);

        void showSuccessToast(int resourceId);

    }

    interface WeatherDetailActions {

        void onCityDeleted();

        void shareText(String text);

        void showErrorMessage(int resourceId);

        void showDetail(ModelCuacaDetil detail);

        void showSuccessMessage(int resourceId);

    }

}
