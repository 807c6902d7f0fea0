/*
 * Seeds storage from two bundled JSON assets when none is present, then tells the LoadingListener
 * that loading is over. start creates the disposable container and an AssetReader, and creates a
 * SyncPresenter once with this presenter as its LoadingView. reload asks that model whether data
 * exists, and onDataChecked either finishes at once or runs loadData. loadData reads and parses on
 * an io thread and passes the lists to the model's saveData on the main thread. setContext must
 * come before start, and reload, loadData and stop need start to have run.
 */
package ixdalor.gempacuacabmkg.presenter;

import android.content.Context;

import ixdalor.gempacuacabmkg.callback.LoadingContract.LoadingListener;
import ixdalor.gempacuacabmkg.callback.LoadingContract.LoadingView;
import ixdalor.gempacuacabmkg.data.SyncPresenter;
import ixdalor.gempacuacabmkg.internets.models.areacuaca.ProvinsiItem;
import ixdalor.gempacuacabmkg.internets.models.gempa.GempaItem;
import ixdalor.gempacuacabmkg.util2.AssetReader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EarthquakePresenter implements LoadingView {

    private String gempaJson;
    private String areaJson;
    private LoadingListener view;
    private Context context;
    private SyncPresenter model;

    private CompositeDisposable disposables;
    private AssetReader parser;
    private List<GempaItem> gempaItems;
    private List<ProvinsiItem> areaItems;

    public EarthquakePresenter(LoadingListener view) {
        this.view = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * After stop the old container is disposed, and a disposed CompositeDisposable disposes
     * anything added to it at once, so it is replaced here; a live one is kept.
     */
    public void start() {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        } else {
            if (disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }
        }
        // Rebuilt on every start so reading uses the context set most recently.
        parser = new AssetReader(context);
        if (model == null) {
            model = new SyncPresenter(this);
        }
        model.setContext(context);
        model.open();
    }

    public void stop() {
        disposables.dispose();
        model.close();
    }

    /**
     * The result of the check comes back through onDataChecked.
     */
    public void reload() {
        model.checkDataExists();
    }

    /**
     * true goes straight to onLoadFinished; false starts reading the bundled data.
     */
    @Override
    public void onDataChecked(boolean hasData) {
        if (hasData) {
            onLoadFinished();
        } else {
            loadData();
        }
    }

    public void loadData() {
        Observable<Boolean> observable =
                Observable
                        .create(
                                new ObservableOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                        gempaJson = parser.readAsset("gempa.json");
                                        areaJson = parser.readAsset("areakota.json");
                                        gempaItems = parser.parseGempa(gempaJson);
                                        areaItems = parser.parseAreaKota(areaJson);
                                        // An empty list from either asset counts as failure:
                                        // onError is signalled instead of onNext, so saveData is
                                        // not reached and the listener is still told that loading
                                        // finished.
                                        if (gempaItems.isEmpty() || areaItems.isEmpty()) {
                                            emitter.onError(new Exception("GAGAL AMBIL DATA PARSE"));
                                        } else {
                                            emitter.onNext(true);
                                        }
                                        // After onError this call does nothing, because the
                                        // emitter has already ended.
                                        emitter.onComplete();
                                    }
                                });

        // Reading and parsing run on an io thread; observeOn returns onNext and onError to the
        // main thread before the model or view are called.
        Disposable disposable =
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean status) {
                                onDataLoaded(status);
                            }

                            // The status value is ignored; any emission means both lists were
                            // filled.
                            public void onDataLoaded(Boolean status) {
                                showData();
                            }

                            @Override
                            public void onError(Throwable t) {
                                // A failure takes the same path as onDataChecked(true).
                                t.printStackTrace();
                                onLoadFinished();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
        disposables.add(disposable);
    }

    public void showData() {
        // The lists come from the fields set in the subscribe step, which has finished before
        // onNext reaches this point.
        model.saveData(gempaItems, areaItems);
    }

    @Override
    public void onLoadFinished() {
        view.onLoadFinished();
    }
}
