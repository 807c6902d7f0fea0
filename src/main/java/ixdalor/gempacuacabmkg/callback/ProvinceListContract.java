/*
 * Two view interfaces with an onCityAdded signal in each. One shows Kabupaten rows; the other
 * shows province and city names as plain strings, so it needs no model types.
 */
package ixdalor.gempacuacabmkg.callback;

import ixdalor.gempacuacabmkg.model.lokasi.Kabupaten;

import java.util.List;

public interface ProvinceListContract {

    interface ProvinceListView {

        void onCityAdded();

        void showProvinces(List<Kabupaten> provinces);

        void showMessage(int resourceId);

    }

    interface DateListView {

        void onCityAdded();

        void showProvinces(List<String> provinceNames);

        void showCities(List<String> cityNames);

        /**
         * Same as ProvinceListView.showMessage: a string resource id, not text.
         */
        void showMessage(int resourceId);

    }

}
