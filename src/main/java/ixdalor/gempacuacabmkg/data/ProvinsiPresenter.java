/*
 * Lists Kabupaten records from Realm, sorted by name, for a ProvinceListView, and saves extra
 * province notes as ProvinsiTambahan rows. open must run before loadProvinsi or saveProvinsi,
 * which skip their work when there is no open Realm. close cancels both pending tasks and closes
 * the Realm, and it can be called before open. Each operation runs as an async Realm transaction
 * on a background thread, and its results reach the view through the success or error callback.
 * The loaded list passes from the background transaction to that callback through the provinsiList
 * field.
 */
package ixdalor.gempacuacabmkg.data;

import android.content.Context;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.callback.ProvinceListContract.ProvinceListView;
import ixdalor.gempacuacabmkg.realm.model.ProvinsiTambahan;
import ixdalor.gempacuacabmkg.model.lokasi.Kabupaten;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter that queries provinces from realm. The view should implement
 * {@link ProvinceListView}
 */

public class ProvinsiPresenter {
    // View implementation
    private ProvinceListView view;

    /**
     * Given in the constructor, and used by open for Realm.init.
     */
    private Context context;

    // Realm query
    private List<Kabupaten> provinsiList;
    private Realm realm;

    // Async transaction tasks
    private RealmAsyncTask listSubscription;
    /**
     * Kept apart from listSubscription so that a pending save and a pending load can both be
     * cancelled.
     */
    private RealmAsyncTask saveSubscription;

    private RealmConfiguration realmConfig;

    public ProvinsiPresenter(ProvinceListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Open realm instance
     */
    public void open() {
        // Realm.init must come before getInstance, and the instance returned here must be released
        // by close.
        Realm.init(context);
        realmConfig = RealmConfigFactory.createConfig();
        realm = Realm.getInstance(realmConfig);
    }

    /**
     * Close realm instance
     */
    public void close() {
        if (listSubscription != null) {
            listSubscription.cancel();
        }
        if (saveSubscription != null) {
            saveSubscription.cancel();
        }
        // The null check lets close run even when open never has.
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Load provinsi from realm database
     */
    public void loadProvinsi() {
        if (realm != null && !realm.isClosed()) {
            // A second call replaces this handle, so close cancels only the most recent load.
            listSubscription = realm
                    .executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The query sorts on the nama field, so the view gets names in
                            // ascending order, for example Aceh before Bali.
                            RealmResults<Kabupaten> results = realm
                                    .where(Kabupaten.class)
                                    .findAllSorted("nama", Sort.ASCENDING);

                            if (!results.isEmpty()) {
                                // Detached copies stay valid after the transaction's own Realm
                                // closes at the end of execute.
                                provinsiList = realm.copyFromRealm(results);
                            } else {
                                provinsiList = new ArrayList<>();
                            }
                        }

                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            view.showProvinces(provinsiList);
                        }

                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                            error.printStackTrace();
                            // On failure the view only gets a message, and showProvinces is not
                            // called on this path.
                            view.showMessage(R.string.toast_gagal_ambilprovinsi);
                        }
                    });
        }
    }

    /**
     *
     * @param nama province name
     * @param deskripsi description
     *
     * Save additional info to realm database
     */
    public void saveProvinsi(final String nama, final String deskripsi){
        // The transaction below runs later and reads the parameters, so a second save before it
        // runs keeps its own values.
        if (realm != null && !realm.isClosed()) {
            // Each call inserts a new ProvinsiTambahan row, and ProvinsiTambahan declares no
            // primary key, so saving the same nama twice gives two rows.
            saveSubscription = realm.executeTransactionAsync(new Realm.Transaction() {
                                           @Override
                                           public void execute(Realm realm) {
                                               ProvinsiTambahan add = new ProvinsiTambahan();

                                               add.setDeskripsi(deskripsi);
                                               add.setNama(nama);

                                               // copyToRealm writes the unmanaged object built
                                               // above into the database inside this transaction;
                                               // if it throws, Realm cancels the transaction and
                                               // the OnError callback runs.
                                               realm.copyToRealm(add);
                                           }
                                       }, new Realm.Transaction.OnSuccess() {
                                           @Override
                                           public void onSuccess() {
                                               // The success message also goes through showMessage,
                                               // and onCityAdded is signalled only after the
                                               // write succeeds.
                                               view.showMessage(R.string.toast_ok_simpan_tambahanprovinsi);

                                               view.onCityAdded();
                                           }
                                       },
                    new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                            error.printStackTrace();
                            // The failed transaction is rolled back, so nothing from this call is
                            // stored.
                            view.showMessage(R.string.toast_gagal_simpan_tambahprovinsi);
                        }
                    });
        }
    }

}
