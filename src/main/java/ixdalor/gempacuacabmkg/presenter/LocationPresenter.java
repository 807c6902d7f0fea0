/*
 * Drives a two-level location picker. Kabupaten entries from a ProvinsiPresenter model become a
 * province name list, the chosen province's Kecamatan become a city name list, and a chosen city
 * is saved back through the model. reload asks the model to load and showProvinces receives the
 * entries. ListMapper extracts names on a computation thread before the view gets them on the main
 * thread. selectProvince and selectCity index into the stored provinces, so they do nothing until
 * showProvinces has supplied a non-empty list. start must run before reload and stop, since it
 * creates the model, the disposables and the mapper.
 */
package ixdalor.gempacuacabmkg.presenter;

import android.content.Context;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.callback.ProvinceListContract.DateListView;
import ixdalor.gempacuacabmkg.callback.ProvinceListContract.ProvinceListView;
import ixdalor.gempacuacabmkg.data.ProvinsiPresenter;
import ixdalor.gempacuacabmkg.model.lokasi.Kabupaten;
import ixdalor.gempacuacabmkg.model.lokasi.Kecamatan;
import ixdalor.gempacuacabmkg.util2.ListMapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class LocationPresenter implements ProvinceListView {

    private Context context;

    private DateListView view;

    private CompositeDisposable disposables;

    /**
     * Set only by showProvinces; name loading and both select paths read it.
     */
    private List<Kabupaten> provinces;
    private List<String> provinceNames;
    private ProvinsiPresenter model;
    private ListMapper parser;
    private RealmList<Kecamatan> cities;
    private RealmList<Kecamatan> savedCities;

    private List<String> cityNames;
    /**
     * Set by selectProvince to pick which cities are listed; saving uses selectedProvinceIndex
     * instead, which selectCity receives from its caller.
     */
    private int provinceIndex = 0;
    private String selectedCityName = "", selectedCityId = "";
    private int selectedProvinceIndex = 0,
            selectedCityIndex = 0;

    public LocationPresenter(DateListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void start() {
        // A container disposed by stop would dispose any new subscription on add, so it is
        // replaced; a live one is kept.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        } else {
            if (disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }
        }
        if (model == null) {
            model = new ProvinsiPresenter(this, context);
        }
        model.open();
        if (parser == null) {
            parser = new ListMapper();
        }
    }

    public void stop() {
        disposables.dispose();
        model.close();
    }

    public void reload() {
        model.loadProvinsi();
    }

    @Override
    public void showProvinces(List<Kabupaten> provinces) {
        this.provinces = provinces;
        loadProvinceNames();
    }

    public void loadProvinceNames() {
        // Observable.just throws NullPointerException at once if provinces is null, before any
        // scheduler runs.
        Observable<List<String>> observable = Observable.just(provinces)
                .map(new Function<List<Kabupaten>, List<String>>() {
                    @Override
                    public List<String> apply(List<Kabupaten> list) throws Exception {
                        return extractProvinceNames(list);
                    }

                    public List<String> extractProvinceNames(List<Kabupaten> list) throws Exception {
                        return parser.extractNames(provinces);
                    }
                });

        // Names are extracted on a computation thread; provinceNames and the view are updated only
        // on the main thread.
        Disposable disposable = observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> list) {
                        onProvinceNamesLoaded(list);
                    }

                    public void onProvinceNamesLoaded(List<String> list) {
                        provinceNames = list;
                        showProvinces();
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // The view gets an error message and an empty name list is held, but
                        // the view's showProvinces is not called.
                        showMessage(R.string.toast_gagal_ambilprovinsi);
                        provinceNames = new ArrayList<>();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        disposables.add(disposable);
    }

    public void showProvinces() {
        view.showProvinces(provinceNames);
    }

    public void selectProvince(int position) {
        // Only an unloaded or empty list is skipped; position must still be in range, e.g. 0 to 4
        // for five entries, or get throws out of this method.
        if (provinces != null && !provinces.isEmpty()) {
            provinceIndex = position;
            Kabupaten kab = provinces.get(provinceIndex);
            cities = kab.getDaftarKecamatan();
            loadCityNames();
        }
    }

    public void loadCityNames() {
        // Needs cities from selectProvince. Each name is a Kecamatan getKode value, the same value
        // saveCity stores as the city name.
        Observable<List<String>> observable = Observable
                .just(cities)
                .map(new Function<RealmList<Kecamatan>, List<String>>() {
                    @Override
                    public List<String> apply(RealmList<Kecamatan> list) throws Exception {
                        return extractCityNames(list);
                    }

                    public List<String> extractCityNames(RealmList<Kecamatan> list) throws Exception {
                        return parser.extractRealmNames(list);
                    }
                });
        // Two Consumers take the place of an observer here; on error an empty list is stored and
        // showCities is not called.
        Disposable disposable = observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        onCityNamesLoaded(list);
                    }

                    public void onCityNamesLoaded(List<String> list) throws Exception {
                        cityNames = list;
                        showCities();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCityNamesError(throwable);
                    }

                    public void onCityNamesError(Throwable t) throws Exception {
                        t.printStackTrace();
                        cityNames = new ArrayList<>();
                    }
                });
        disposables.add(disposable);
    }

    public void showCities() {
        view.showCities(cityNames);
    }

    public void selectCity(int provinceIndex, int cityIndex) {
        selectedCityIndex = cityIndex;
        // Both indices are stored before saveCity reads them; the argument order is province
        // first, city second.
        selectedProvinceIndex = provinceIndex;
        saveCity();
    }

    public void saveCity() {
        // An index outside either list throws from get, and the catch turns that into the
        // save-failure message, e.g. selectedCityIndex 7 on a province with five cities.
        try {
            if (provinces != null && !provinces.isEmpty()) {
                Kabupaten kab = provinces.get(selectedProvinceIndex);
                savedCities = kab.getDaftarKecamatan();
                Kecamatan city = savedCities.get(selectedCityIndex);
                // getKode holds the city name and getNama its id; they are saved in that order.
                selectedCityName = city.getKode();
                selectedCityId = city.getNama();
                addCity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(R.string.toast_gagal_simpan_tambahprovinsi);
        }
    }

    public void addCity() {
        // onCityAdded and showMessage are the ProvinceListView methods that pass results on to the
        // view.
        model.saveProvinsi(selectedCityName, selectedCityId);
    }

    @Override
    public void onCityAdded() {
        view.onCityAdded();
    }

    @Override
    public void showMessage(int messageId) {
        view.showMessage(messageId);
    }
}
