/*
 * Builds a plain-text earthquake report from a Bundle on a computation thread and hands it to a
 * LocationView on the main thread for sharing. prepare has to run before shareEarthquake and
 * dispose, because it creates the CompositeDisposable that each share subscription is added to and
 * that dispose cancels. When building fails, shareText is cleared and the share-failure message is
 * shown instead.
 */
package ixdalor.gempacuacabmkg.presenter;

import android.content.Context;
import android.os.Bundle;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.callback.LocationContract.LocationView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class EarthquakeSharePresenter {

    private Context context;
    private LocationView view;
    private CompositeDisposable disposables;
    /**
     * Holds the last text passed to the view; it is reset to an empty string when building fails.
     */
    private String shareText = "";

    public EarthquakeSharePresenter(LocationView view) {
        this.view = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void prepare() {
        // A container disposed by dispose would dispose new subscriptions as soon as they are
        // added, so it is replaced; a live one is reused.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        } else {
            if (disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }
        }
    }

    public void dispose() {
        disposables.dispose();
    }

    public void shareEarthquake(Bundle bundle) {
        Observable<String> observable = Observable.create(
                new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // A null bundle throws here, and Observable.create routes that to onError;
                        // a missing key gives null, which the concatenation below prints as the
                        // word null.
                        String tanggal = bundle.getString("tgl");
                        String waktu = bundle.getString("waktu");
                        String ltlg = bundle.getString("lintang_bujur");
                        String magni = bundle.getString("magnitudo");
                        String dalam = bundle.getString("kedalaman");
                        String lokasi = bundle.getString("lokasi");
                        String rasa = bundle.getString("dirasakan");
                        String gmbr = bundle.getString("img");
                        // Coordinates take two lines: first the lintang_bujur value, then lats and
                        // longs joined by a spaced comma, e.g. lats 3.5 and longs 97.2 give 3.5 ,
                        // 97.2.
                        String s1 = "WAKTU GEMPA\n" + tanggal + " " + waktu + "\n\n" +
                                "LINTANG BUJUR\n" + ltlg + "\n" + bundle.getString("lats") +
                                " , " + bundle.getString("longs") + "\n\n" +
                                "MAGNITUDO GETARAN\n" + magni + "\n\n"
                                + "KEDALAMAN GEMPA\n" + dalam + "\n\n"
                                + "LOKASI GEMPA\n" + lokasi + "\n\n"
                                + "TINGKAT GETARAN TERASA DAN LOKASI GETARAN\n" +
                                rasa + "\n\n" +
                                "GAMBAR PETA BMKG\n" + gmbr + "\n";
                        // No onComplete follows; the single onNext delivers the text, and the
                        // subscription stays in disposables until dispose.
                        emitter.onNext(s1);
                    }
                });
        Disposable disposable = observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {

                    @Override
                    public void onNext(String text) {
                        onShareText(text);
                    }

                    private void onShareText(String text) {
                        shareText = text;
                        view.shareText(shareText);
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        shareText = "";
                        view.showMessage(R.string.toast_gagal_bagikan_gempa);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        disposables.add(disposable);
    }
}
