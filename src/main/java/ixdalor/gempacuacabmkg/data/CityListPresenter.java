package ixdalor.gempacuacabmkg.data;

import android.content.Context;

import ixdalor.gempacuacabmkg.callback.CityListCallbacks;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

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
    private Realm realm;
    private RealmConfiguration realmConfig;
    private RealmAsyncTask asyncTask;

    public CityListPresenter(CityListCallbacks.CityLoadCallback view) {
        this.view = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Realm.init receives the context set by setContext, so setContext must be called first.
     */
    public void openRealm() {
        Realm.init(context);

        realmConfig = RealmConfigFactory.createConfig();

        realm = Realm.getInstance(realmConfig);
    }

    public void closeRealm() {
        // The pending load handle is dealt with before the realm it came from is closed; keep that
        // order.
        if (asyncTask != null) {
            asyncTask.cancel();
        }

        if (realm != null) {
            realm.close();
        }
    }

    public void loadCities() {
        // Returns without calling the view when the realm was never opened or is closed.
        if (realm == null || realm.isClosed()) {
            return;
        }

        // The string "nama" must match the Negara field name. Results come back
        // ascending by that field.
        asyncTask = realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Supaya tidak null
                cities = new ArrayList<Negara>();

                // Work to be done in background thread
                RealmResults<Negara> rows = realm.where(Negara.class).findAllSorted("nama", Sort.ASCENDING);

                if (rows.isEmpty()) {
                    cities = new ArrayList<Negara>();
                }
                else {
                    cities = realm.copyFromRealm(rows);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Work to be done in UI thread
                view.onCitiesLoaded(cities);
            }
        }, new Realm.Transaction.OnError() {
            // On failure the view still gets an empty list, so it never sees null.
            @Override
            public void onError(Throwable error) {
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
