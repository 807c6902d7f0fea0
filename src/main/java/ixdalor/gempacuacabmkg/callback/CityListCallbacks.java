/*
 * Two listener types that each receive a list of Negara rows through onCitiesLoaded.
 */
package ixdalor.gempacuacabmkg.callback;

import ixdalor.gempacuacabmkg.model.wilayah.Negara;

import java.util.List;

public interface CityListCallbacks {

    interface CityLoadCallback {
        void onCitiesLoaded(List<Negara> cities);
    }

    interface CitySaveCallback {
        void onCitiesLoaded(List<Negara> cities);
    }

}
