/*
 * Reads every AreaCuaca row from Realm and hands the list to an EarthquakeView. Calls must go
 * setContext, open, loadDaerah, then close: open needs the context for Realm.init, loadDaerah does
 * nothing until a Realm is open, and close uses the instance that open created. The query runs in
 * an async transaction on a background thread and stores a detached list in the shared daerahList
 * field. The success or error callback then passes that field to the view.
 */
package ixdalor.gempacuacabmkg.data;

import android.content.Context;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.callback.EarthquakeContract.EarthquakeView;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * This presenter will read from realm, and load the views
 */

public class DaerahPresenter {

    private EarthquakeView view;
    private List<AreaCuaca> daerahList;
    private Realm realm;
    /**
     * Handle to the pending load, which close cancels so that no callback reaches the view after
     * close.
     */
    private RealmAsyncTask listSubscription;
    private RealmConfiguration realmConfig;
    private Context context;

    public DaerahPresenter(EarthquakeView view) {
        this.view = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    // Open realm instance
    public void open() {
        // Realm.init must run before getInstance, and it reads the context given to setContext.
        Realm.init(context);
        realmConfig = RealmConfigFactory.createConfig();
        realm = Realm.getInstance(realmConfig);
    }

    // Close realm instance
    public void close() {
        if (listSubscription != null) {
            listSubscription.cancel();
        }
        realm.close();
    }

    /**
     * Load database data info from realm
     */
    public void loadDaerah() {
        if (realm != null && !realm.isClosed()) {
            // A second call replaces this handle, so close cancels only the latest load.
            listSubscription = realm
                    .executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmResults<AreaCuaca> results =
                                    realm.where(AreaCuaca.class).findAll();

                            if (results.isEmpty()) {
                                daerahList = new ArrayList<>();
                            } else {
                                // copyFromRealm makes detached copies, so the list stays readable
                                // after the transaction's own Realm closes.
                                daerahList = realm.copyFromRealm(results);
                            }
                        }

                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            view.showEarthquakes(daerahList);
                        }

                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            view.showError(R.string.toast_gagal_datadiambil);
                            // On error the view still gets whatever daerahList holds: the list
                            // from an earlier load, or null if none was ever assigned.
                            view.showEarthquakes(daerahList);
                        }
                    });
        }
    }
}
