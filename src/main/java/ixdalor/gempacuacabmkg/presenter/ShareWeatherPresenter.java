/*
 * Fetches one city's weather detail through a WeatherDetailPresenter model and keeps the latest
 * result. It deletes cities through the same model and formats the kept detail into shareable
 * text. prepare is a setup step separate from initModel: it creates the CompositeDisposable and
 * WeatherTextFormatter that shareForecast and disposeAll use. Results arrive through this class's
 * WeatherDetailView methods, and each is forwarded to the WeatherDetailActions view.
 */
package ixdalor.gempacuacabmkg.presenter;

import android.content.Context;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.callback.WeatherDetailContract.WeatherDetailActions;
import ixdalor.gempacuacabmkg.callback.WeatherDetailContract.WeatherDetailView;
import ixdalor.gempacuacabmkg.data.WeatherDetailPresenter;
import ixdalor.gempacuacabmkg.modelans.ModelCuacaDetil;
import ixdalor.gempacuacabmkg.util2.WeatherTextFormatter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ShareWeatherPresenter implements WeatherDetailView {

    private Context context;

    private WeatherDetailActions view;
    private WeatherDetailPresenter shareModel;
    private CompositeDisposable disposables;
    private WeatherTextFormatter formatter;

    private String cityName;
    private String deletedCityName;
    /**
     * Set by showWeatherDetail and read by shareForecast; it stays null until a detail has
     * arrived.
     */
    private ModelCuacaDetil forecast;

    public ShareWeatherPresenter(WeatherDetailActions view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void prepare() {
        // A disposed container would immediately dispose anything added to it, so calling prepare
        // after disposeAll yields a fresh one; the formatter is rebuilt on each call.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        } else {
            if (disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }
        }
        formatter = new WeatherTextFormatter();
    }

    /**
     * loadDetail, deleteCity and stopModel need this to have run.
     */
    public void initModel() {
        if (shareModel == null) {
            shareModel = new WeatherDetailPresenter(this,
                    context);
        }
        shareModel.openRealm();
    }

    public void stopModel() {
        shareModel.closeRealm();
    }

    public void disposeAll() {
        disposables.dispose();
    }

    /**
     * Stores the city name and starts loading that city's detail.
     */
    public void loadDetail(String cityName) {
        this.cityName = cityName;
        shareModel.loadDetail(this.cityName);
    }

    @Override
    public void showWeatherDetail(ModelCuacaDetil forecast) {
        this.forecast = forecast;
        view.showDetail(this.forecast);
    }

    /**
     * The city name is passed to the model's deleteCity.
     */
    public void deleteCity(String cityName) {
        this.deletedCityName = cityName;
        shareModel.deleteCity(this.deletedCityName);
    }

    @Override
    public void onCityDeleted() {
        view.onCityDeleted();
    }

    /**
     * Error message ids go to the view's showErrorMessage.
     */
    @Override
    public void showErrorToast(int messageId) {
        view.showErrorMessage(messageId);
    }

    /**
     * Success message ids go to the view's showSuccessMessage.
     */
    @Override
    public void showSuccessToast(int messageId) {
        view.showSuccessMessage(messageId);
    }

    public void shareForecast() {
        // Observable.just rejects null, so calling shareForecast before showWeatherDetail has set
        // forecast throws here on the caller's thread instead of reaching onError.
        Observable<String> observable = Observable
                .just(forecast)
                .map(new Function<ModelCuacaDetil, String>() {
                    @Override
                    public String apply(ModelCuacaDetil detil) throws Exception {
                        // formatWeather runs on a computation thread; any exception it throws,
                        // such as from an empty forecast list, is delivered to onError on the main
                        // thread.
                        return formatter.formatWeather(detil);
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
                        view.shareText(text);
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // A formatting failure goes through the same error path as model errors,
                        // so the view receives it as an error message.
                        showErrorToast(R.string.toast_gagal_bagikancuaca);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Adding to a container emptied by disposeAll disposes the new subscription at once, so
        // prepare must have run again after disposeAll for sharing to work.
        disposables.add(disposable);
    }
}
