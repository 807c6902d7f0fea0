package ixdalor.gempacuacabmkg.data;

import android.content.Context;

import ixdalor.gempacuacabmkg.callback.CityListCallbacks;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;

import io.realm.ab;
import io.realm.ac;
import io.realm.af;
import io.realm.al;
import io.realm.an;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads all stored Negara rows for the city list. Call setContext, then openRealm, before
 * loadCities, and call closeRealm when done.
 */
public class CityListPresenter {

    private CityListCallbacks.CityLoadCallback view;
    private List<Negara> cities;
    private Context context;
    private ab realm;
    private af realmConfig;
    private ac asyncTask;

    public CityListPresenter(CityListCallbacks.CityLoadCallback view) {
        this.view = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * ab.a receives the context set by setContext, so setContext must be called first.
     */
    public void openRealm() {
        ab.a(context);

        realmConfig = RealmConfigFactory.createConfig();

        realm = ab.b(realmConfig);
    }

    public void closeRealm() {
        // The pending load handle is dealt with before the realm it came from is closed; keep that
        // order.
        if (asyncTask != null) {
            asyncTask.a();
        }

        if (realm != null) {
            realm.close();
        }
    }

    public void loadCities() {
        // Returns without calling the view when the realm was never opened or j() returns true.
        if (realm == null || realm.j()) {
            return;
        }

        // The string "mStringNamaKota" must match the Negara field name. Results come back
        // ascending by that field.
        asyncTask = realm.a(new ab.a() {
            @Override
            public void a(ab realm) {
                // Supaya tidak null
                cities = new ArrayList<Negara>();

                // Work to be done in background thread
                al<Negara> rows = realm.a(Negara.class).a("mStringNamaKota", an.ASCENDING);

                if (rows.isEmpty()) {
                    cities = new ArrayList<Negara>();
                }
                else {
                    cities = realm.a(rows);
                }
            }
        }, new ab.a.b() {
            @Override
            public void a() {
                // Work to be done in UI thread
                view.onCitiesLoaded(cities);
            }
        }, new ab.a.a_2() {
            // On failure the view still gets an empty list, so it never sees null.
            @Override
            public void a(Throwable error) {
                // transaction failed
                error.printStackTrace();
                // Supaya tidak null
                cities = new ArrayList<Negara>();
                // Work to be done in UI thread
                view.onCitiesLoaded(cities);
            }
        });
    }

}
