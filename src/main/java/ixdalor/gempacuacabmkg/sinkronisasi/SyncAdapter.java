/*
 * Runs one background sync pass: it shows an ongoing notification, reads the stored cities from
 * Realm into kotaList, then fetches province areas, recent earthquakes and each stored city's
 * forecast through the Apis client and saves them through WeatherRepository. Three boolean flags
 * record each part's outcome and decide whether status 10 or 11 is broadcast. After that the
 * notification is removed and both disposable sets are disposed. Static helpers create the sync
 * account on first use and register a periodic sync and an immediate sync for the app's content
 * authority.
 */
package ixdalor.gempacuacabmkg.sinkronisasi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncRequest;
import android.content.SyncResult;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import com.crashlytics.android.Crashlytics;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.data.RealmConfigFactory;
import ixdalor.gempacuacabmkg.data.WeatherRepository;
import ixdalor.gempacuacabmkg.realm.model.ProvinsiTambahan;
import ixdalor.gempacuacabmkg.internets.Apis;
import ixdalor.gempacuacabmkg.internets.Retrofitan;
import ixdalor.gempacuacabmkg.internets.models.areacuaca.AreaKotaModel;
import ixdalor.gempacuacabmkg.internets.models.areacuaca.ProvinsiItem;
import ixdalor.gempacuacabmkg.internets.models.cuacaprakiraan.CuacaModel;
import ixdalor.gempacuacabmkg.internets.models.cuacaprakiraan.PrakiraanHari;
import ixdalor.gempacuacabmkg.internets.models.gempa.GempaItem;
import ixdalor.gempacuacabmkg.internets.models.gempa.GempaObjek;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class SyncAdapter extends AbstractThreadedSyncAdapter {
    /**
     * Holds the subscriptions of the area, forecast and quake streams; finishSync disposes it,
     * which is why onPerformSync replaces it when it is found disposed.
     */
    private CompositeDisposable disposables;
    /**
     * Holds only the city-loading subscription, kept apart from disposables but likewise disposed
     * at the end of each pass and recreated at the start of the next.
     */
    private CompositeDisposable kotaDisposables;

    private Apis apis;


    private static final String BROADCAST_SYNC = "BROADCAST_SYNC";
    /**
     * Extra key under which the int status, 10 or 11, travels in the BROADCAST_SYNC intent.
     */
    private static final String BCAST_STRINGS_EXTRA = "kode_broadcast";


    /**
     * Scratch list filled inside the Realm transaction of loadKota and then emitted; kotaList is
     * what the rest of the pass reads.
     */
    private List<ProvinsiTambahan> kotaResults;
    private List<ProvinsiTambahan> kotaList;
    /**
     * Built anew in every onPerformSync and used by loadKota to open Realm.
     */
    private RealmConfiguration realmConfig;
    private WeatherRepository repository;

    /**
     * Outcome flags written by the observers in syncWeatherAndQuakes and read right after
     * subscription to pick the broadcast status; nothing resets them between passes, so a flag
     * keeps its last value unless an observer overwrites it.
     */
    private boolean areaSynced = false;
    private boolean cuacaSynced = false;
    private boolean gempaSynced = false;

    /**
     * Set up the sync adapter
     */
    public SyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);

        Fabric.with(context, new Crashlytics());

        apis = Retrofitan.getInstance().getApis();
        // Realm must be initialised before WeatherRepository or any Realm instance is used;
        // onPerformSync repeats this at the start of every pass.
        Realm.init(getContext());

        repository = new WeatherRepository(getContext());

        // A freshly constructed adapter always has both sets null, so here only creation happens;
        // the isDisposed branch matters for the same check in onPerformSync.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        } else {
            if (disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }
        }

        if (kotaDisposables == null) {
            kotaDisposables = new CompositeDisposable();
        } else {
            if (kotaDisposables.isDisposed()) {
                kotaDisposables = new CompositeDisposable();
            }
        }
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {

        // Rebuilds the repository and configuration each pass, then makes sure both sets are live,
        // because finishSync of the previous pass disposed them and a disposed CompositeDisposable
        // disposes anything added to it at once.
        Realm.init(getContext());
        repository = new WeatherRepository(getContext());
        realmConfig = RealmConfigFactory.createConfig();

        if (disposables == null) {
            disposables = new CompositeDisposable();
        } else {
            if (disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }
        }

        if (kotaDisposables == null) {
            kotaDisposables = new CompositeDisposable();
        } else {
            if (kotaDisposables.isDisposed()) {
                kotaDisposables = new CompositeDisposable();
            }
        }

        // Order matters: loadKota fills kotaList synchronously, and syncWeatherAndQuakes builds
        // its forecast stream from that list.
        showSyncNotification();
        loadKota();
        syncWeatherAndQuakes();



    }

    /**
     * Reads all stored cities sorted by nama; on any failure kotaList becomes an empty list,
     * never null.
     */
    private void loadKota(){
            // No subscribeOn is applied, so this body runs on the sync thread during subscribe and
            // kotaList is set before loadKota returns.
            Observable<List<ProvinsiTambahan>> loadAllKota =
                    Observable.create((ObservableOnSubscribe<List<ProvinsiTambahan>>) emitter -> {
                        final Realm realm = Realm.getInstance(realmConfig);
                        kotaResults = new ArrayList<>();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm transactionRealm) {
                                RealmResults<ProvinsiTambahan> query = transactionRealm.where(ProvinsiTambahan.class)
                                        .findAllSorted("nama", Sort.ASCENDING);

                                // Detached copies stay usable after realm is closed below.
                                kotaResults = transactionRealm.copyFromRealm(query);

                            }
                        });

                        realm.close();

                        emitter.onNext(kotaResults);
                        emitter.onComplete();

                    });

            // Tracked in kotaDisposables so finishSync can dispose it along with the rest of the
            // pass.
            kotaDisposables.add(loadAllKota.subscribe(
                    this::handleKotas, this::handleError));

    }

    private void handleKotas(List<ProvinsiTambahan> results) throws Exception{
        kotaList = results;
    }

    private void handleError(Throwable error) throws Exception{
        error.printStackTrace();
        kotaList = new ArrayList<>();
    }

    /**
     * Builds three independent streams, subscribes to each, then chooses the broadcast status from
     * the three flags and ends the pass.
     */
    private void syncWeatherAndQuakes() {

        apis = Retrofitan.getInstance().getApis();

        Observable<GempaObjek> quakeObjekObservable = apis.getKejadianGempa();
        Observable<AreaKotaModel> areaKotaObservable = apis.getAreaCuaca();

        // Observable equivalent of saving provinces to DB
        Observable<Boolean> provinsiObservable = areaKotaObservable.map(new Function<AreaKotaModel, Boolean>() {
            @Override
            public Boolean apply(AreaKotaModel areaKotaModel) throws Exception {

                // A null or empty province list maps to false and nothing is written, so
                // areaSynced reads false for that response.
                List<ProvinsiItem> provinsis = areaKotaModel.getData();
                if (provinsis != null && !provinsis.isEmpty()){
                    repository.saveProvinces(provinsis);
                    return true;
                } else {
                    return false;
                }

            }
        });

        // Operator to save earthquake items to DB
        Observable<Boolean> gempaObservable = quakeObjekObservable.map(new Function<GempaObjek, Boolean>() {
            @Override
            public Boolean apply(GempaObjek gempaObjek) throws Exception {
                List<GempaItem> gempaItems = gempaObjek.getData();
                // Same rule as for provinces: only a non-empty quake list is saved and maps to
                // true.
                if (gempaItems != null && !gempaItems.isEmpty()){
                    repository.saveEarthquakes(gempaItems);
                    return true;
                } else {
                    return false;
                }

            }
        });

        // Operator to fetch and save the forecast of every stored city
        Observable<Boolean> cuacaObservable = Observable.fromIterable(kotaList).flatMap(new Function<ProvinsiTambahan, Observable<CuacaModel>>() {
            @Override
            public Observable<CuacaModel> apply(ProvinsiTambahan provinsiTambahan) throws Exception {
                // The city's deskripsi is sent as the area id of the forecast request; flatMap
                // merges the per-city responses, so their order need not follow kotaList.
                String idKota = provinsiTambahan.getDeskripsi();
                return apis.getAreaCuacaId(idKota);
            }
        }).map(new Function<CuacaModel, Boolean>() {
            @Override
            public Boolean apply(CuacaModel cuacaModel) throws Exception {
                // The forecast is stored under the city name from the response itself, not from
                // the stored entry.
                String kota = cuacaModel.getKota();
                List<PrakiraanHari> prakiraans = cuacaModel.getPrakiraan();
                // Each city yields its own Boolean and cuacaSynced keeps only the last one
                // received; with three cities answering true, true, false it ends as false.
                if (prakiraans != null && !prakiraans.isEmpty()) {
                    repository.saveForecast(kota, prakiraans);
                    return true;
                } else {
                    return false;
                }
            }
        });


            // areaSynced takes each emitted Boolean; an error sets it to false.
            Disposable disposable = provinsiObservable.subscribeWith(new DisposableObserver<Boolean>() {

                @Override
                public void onNext(Boolean booleanProvinsi) {
                    handleResult(booleanProvinsi);
                }

                private void handleResult(Boolean provinsiResult) {
                    areaSynced = provinsiResult;
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    areaSynced = false;
                }

                @Override
                public void onComplete() {

                }

            });
            disposables.add(disposable);

            // With no stored cities the forecast step counts as done, so cuacaSynced becomes true
            // without any request.
            if (kotaList != null && !kotaList.isEmpty()){
                Disposable cuacaDisposable = cuacaObservable.subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean booleanCuaca) {
                        handleResult(booleanCuaca);
                    }

                    private void handleResult(Boolean cuacaResult) {
                        cuacaSynced = cuacaResult;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An error from any one city's request ends the merged stream, so
                        // cuacaSynced becomes false even if earlier cities were already saved.
                        cuacaSynced = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                disposables.add(cuacaDisposable);
            } else {
                cuacaSynced = true;
            }

            Disposable gempaDisposable = gempaObservable.subscribeWith(new DisposableObserver<Boolean>() {
                @Override
                public void onNext(Boolean booleanGempa) {
                    handleResult(booleanGempa);
                }

                private void handleResult(Boolean gempaResult) {
                    gempaSynced = gempaResult;
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    gempaSynced = false;
                }

                @Override
                public void onComplete() {

                }
            });

            disposables.add(gempaDisposable);

            // Status 11 when neither areas nor quakes report success; otherwise 10 if the forecast
            // step succeeded, else 11. For example, area true, quakes false, forecast true gives
            // 10, while area true, forecast false gives 11.
            if (!gempaSynced && !areaSynced){
                broadcastStatus(11);
            } else if (cuacaSynced){
                broadcastStatus(10);
            } else {
                broadcastStatus(11);
            }

            // Removes the notification and disposes both sets, cancelling any stream that is still
            // running.
            finishSync();

    }

    private void finishSync(){
        dismissSyncNotification();
        disposables.dispose();
        kotaDisposables.dispose();
    }

    /**
     * No package or component is set, so any receiver registered for BROADCAST_SYNC receives the
     * status.
     */
    private void broadcastStatus(int status){
        Intent intent = new Intent();
        intent.setAction(BROADCAST_SYNC);
        intent.putExtra(BCAST_STRINGS_EXTRA, status);

        getContext().sendBroadcast(intent);
    }

    /**
     * From KitKat on, a SyncRequest carries both interval and flex; the older addPeriodicSync
     * takes only an interval, so flexTime goes unused there.
     */
    public static void schedulePeriodicSync(Context context, int syncIntervalInSeconds, int flexTime) {
        Account account = getSyncAccount(context);
        String authority = context.getResources().getString(R.string.content_authority);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SyncRequest request = new SyncRequest.Builder()
                    .syncPeriodic(syncIntervalInSeconds, flexTime)
                    .setSyncAdapter(account, authority)
                    .setExtras(new Bundle())
                    .build();
            ContentResolver.requestSync(request);
        } else {
            ContentResolver.addPeriodicSync(account, authority, new Bundle(), syncIntervalInSeconds);
        }

    }

    public static void requestImmediateSync(Context context) {
        Bundle settingsBundle = new Bundle();

        // The expedited and manual flags ask the framework to start this sync at once rather than
        // waiting for its schedule.
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        ContentResolver.requestSync(getSyncAccount(context), context.getString(R.string.content_authority), settingsBundle);
    }

    /**
     * Returns the app's fixed sync account; a null password is taken to mean the account does not
     * exist yet, and only then is it added and configured. Returns null if adding fails.
     */
    public static Account getSyncAccount(Context context) {
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        String appName = context.getResources().getString(R.string.app_name);
        String type = context.getResources().getString(R.string.sync_account_type);
        Account newAccount = new Account(appName, type);

        if (null == accountManager.getPassword(newAccount)) {

            // Once added with a non-null password, later calls find the password and skip the
            // setup below.
            if (!accountManager.addAccountExplicitly(newAccount, "", null)) {
                return null;
            }

            configureSyncAccount(newAccount, context);
        }

        return newAccount;
    }

    private static void configureSyncAccount(Account newAccount, Context context) {
        // Gives a 10800-second sync interval with a 3600-second flex window.
        int THREE_HOURS_IN_SECONDS = 60 * 60 * 3;
        int ONE_HOUR_IN_SECONDS = 60 * 60;
        schedulePeriodicSync(context, THREE_HOURS_IN_SECONDS, ONE_HOUR_IN_SECONDS);
        String authority = context.getResources().getString(R.string.content_authority);
        // Lets the framework run syncs for this account and authority on its own schedule.
        ContentResolver.setSyncAutomatically(newAccount, authority, true);
        requestImmediateSync(context);
    }

    /**
     * Only fetches or creates the account; the scheduling setup runs the first time getSyncAccount
     * adds it.
     */
    public static void createSyncAccount(Context context) {
        getSyncAccount(context);
    }

    /**
     * Posts ongoing notification 13, which dismissSyncNotification cancels; its pending intent
     * wraps an empty Intent with no target.
     */
    private void showSyncNotification(){
        Context context = getContext();
        PendingIntent pendingIntent;

        Resources activityRes = context.getResources();

        Intent intent = new Intent();
        String judul = activityRes.getString(R.string.judul_sinkronisasi);
        String ket1 = activityRes.getString(R.string.keterangan_sinkronisasi1);
        String ket2 = activityRes.getString(R.string.keterangan_sinkronisasi2);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addNextIntent(intent);
        pendingIntent = stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(judul);
        inboxStyle.addLine(ket1);
        inboxStyle.addLine(ket2);

        NotificationCompat.Builder notificationBuilder;

        // If building with the system download icon throws, the builder is rebuilt with the app's
        // own icon; both branches otherwise set the same fields.
        try {
            notificationBuilder = new NotificationCompat.Builder(context)
                    .setColor(ContextCompat.getColor(context, R.color.sunshine_dark_blue))

                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setContentTitle(judul)
                    .setContentText(ket1);

            notificationBuilder.setStyle(inboxStyle);
        } catch (Exception r){
            r.printStackTrace();
            notificationBuilder = new NotificationCompat.Builder(context)
                    .setColor(ContextCompat.getColor(context, R.color.sunshine_dark_blue))

                    .setSmallIcon(R.drawable.ic_stat_action_cached)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setContentTitle(judul)
                    .setContentText(ket1);
            notificationBuilder.setStyle(inboxStyle);
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Must match the id cancelled in dismissSyncNotification.
        int syncNotificationId = 13;
        notificationManager.notify(syncNotificationId,
                notificationBuilder.build());
    }

    private void dismissSyncNotification(){
        // Failures are only logged, so finishSync still goes on to dispose the streams.
        try {
            NotificationManagerCompat.from(getContext()).cancel(13);
        } catch (Exception b){
            b.printStackTrace();
        }
    }
}
