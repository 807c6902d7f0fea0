/*
 * Drives the first data load for a LoadingView. checkDataExists reports whether local weather data
 * exists, and saveData writes downloaded earthquake and province lists into Realm through a
 * WeatherRepository. setContext must come before open, which creates the repository and the Realm
 * instance. Both operations do nothing when there is no open Realm, and close expects open to have
 * run. Each operation is an async transaction whose result reaches the view through onDataChecked
 * or onLoadFinished, on both the success and the error path.
 */
package ixdalor.gempacuacabmkg.data;

import android.content.Context;

import ixdalor.gempacuacabmkg.callback.LoadingContract.LoadingView;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;
import ixdalor.gempacuacabmkg.realm.model.ProvinsiCuaca;
import ixdalor.gempacuacabmkg.internets.models.areacuaca.ProvinsiItem;
import ixdalor.gempacuacabmkg.internets.models.gempa.GempaItem;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

/**
 * Presenter responsible for the initial data load
 */

public class SyncPresenter {
    /**
     * Written by the background check transaction and read by its callbacks. It starts false and
     * keeps its last value across calls.
     */
    private boolean hasData = false;

    private LoadingView view;
    private WeatherRepository writer;
    // Async transaction tasks
    private RealmAsyncTask listSubscription;
    private RealmAsyncTask saveSubscription;

    private RealmConfiguration realmConfig;
    private Realm realm;

    // Context
    private Context context;

    public SyncPresenter(LoadingView view) {
        this.view = view;
    }

    /**
     * @param context currently activity context
     */
    public void setContext(Context context){
        this.context = context;
    }

    // Open realm instance and repository
    public void open() {
        // saveData's transaction calls this repository, so saveData needs open to have run first.
        writer = new WeatherRepository();
        Realm.init(context);
        realmConfig = RealmConfigFactory.createConfig();
        realm = Realm.getInstance(realmConfig);
    }

    // Close realm instance
    public void close() {
        if (listSubscription != null) {
            listSubscription.cancel();
        }
        if (saveSubscription != null) {
            saveSubscription.cancel();
        }
        // realm is set only by open, so close must follow open.
        realm.close();
    }

    // Check data is exist on realm database
    public void checkDataExists() {
        if (realm != null && !realm.isClosed()) {
            listSubscription = realm
                    .executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Queries
                            RealmQuery<AreaCuaca> daerah =
                                    realm.where(AreaCuaca.class);
                            RealmQuery<ProvinsiCuaca> provinsi =
                                    realm.where(ProvinsiCuaca.class);
                            RealmResults<AreaCuaca> daerahList =
                                    daerah.findAll();
                            RealmResults<ProvinsiCuaca> provinsiList =
                                    provinsi.findAll();

                            // False only when both tables are empty; for example, 0 AreaCuaca rows
                            // and 3 ProvinsiCuaca rows give !(true && false), which is true.
                            hasData = !(daerahList.isEmpty() && provinsiList.isEmpty());
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            view.onDataChecked(hasData);
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            // On error the view still gets a value: what hasData held before,
                            // which is false if no check has ever finished.
                            view.onDataChecked(hasData);
                        }
                    });
        }
    }

    // Save earthquake and weather data to realm
    public void saveData(final List<GempaItem> earthquakes,
                         final List<ProvinsiItem> provinces){
        if (realm != null && !realm.isClosed()) {
            // A new call replaces this handle, so close cancels only the latest save.
            saveSubscription = realm
                    .executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Both inserts share one transaction, so if either throws, Realm
                            // cancels it and neither list is stored.
                            writer.insertEarthquakes(realm, earthquakes);
                            writer.insertProvinces(realm, provinces);
                        }

                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            // onLoadFinished is called on success and on error alike, so the next
                            // step runs whatever the outcome of the save.
                            view.onLoadFinished();
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            view.onLoadFinished();
                        }
                    });
        }
    }

}
