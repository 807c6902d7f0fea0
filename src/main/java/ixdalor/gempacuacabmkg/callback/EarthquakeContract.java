/*
 * Pairs a view that shows AreaCuaca rows or an error with a callback of the same shape; errors
 * arrive as string resource ids.
 */
package ixdalor.gempacuacabmkg.callback;

import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;

import java.util.List;

public interface EarthquakeContract {

    interface EarthquakeView {

        void showEarthquakes(List<AreaCuaca> alertsList);

        void showError(int resourceId);

    }

    interface EarthquakeCallback {

        void onEarthquakesLoaded(List<AreaCuaca> alertsList);

        void onError(int resourceId);

    }

}
