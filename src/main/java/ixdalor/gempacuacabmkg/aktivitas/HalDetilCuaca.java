/*
 * Shows a city's weather forecast as three date pages in a ViewPager with tabs, with share and
 * delete actions in the menu. onCreate reads the city name from the intent and builds the pages,
 * listeners and views. onStart prepares ShareWeatherPresenter, registers on EventBus, makes sure a
 * live CompositeDisposable exists and posts the detail load until one succeeds; onStop undoes
 * those steps. The presenter answers through WeatherDetailActions: showDetail relabels the tabs
 * with forecast dates, shareText opens a share chooser and onCityDeleted closes the screen, while
 * a MsgBusDialogs event with code 14 starts the deletion.
 */
package ixdalor.gempacuacabmkg.aktivitas;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.adapter.ForecastPagerAdapter;
import ixdalor.gempacuacabmkg.callback.WeatherDetailContract;
import ixdalor.gempacuacabmkg.dialogs.ConfirmDeleteDialog;
import ixdalor.gempacuacabmkg.fragments.FragmentCuacaTanggal;
import ixdalor.gempacuacabmkg.modelans.ModelCuacaDetil;
import ixdalor.gempacuacabmkg.modelans.MsgBusDialogs;
import ixdalor.gempacuacabmkg.presenter.ShareWeatherPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HalDetilCuaca extends AppCompatActivity implements WeatherDetailContract.WeatherDetailActions {

    /**
     * Read from the "namakota" extra; it is passed to each page and to every presenter call that
     * names a city.
     */
    private String cityName;
    private Unbinder unbinder;
    private ActionBar actionBar;
    /**
     * Exists from onStart until it is disposed in onStop, so loadDates, showDeleteDialog and
     * shareText must run between those two calls.
     */
    private CompositeDisposable disposables;
    private ModelCuacaDetil weatherDetail;
    private List<String> dateList;
    private Handler handler;
    private Runnable loadRunnable;
    private View.OnClickListener snackbarAction;
    private ViewPager.SimpleOnPageChangeListener pageChangeListener;
    private Bundle intentExtras;

    private ForecastPagerAdapter pagerAdapter;
    private FragmentCuacaTanggal fragmentDay1, fragmentDay2, fragmentDay3;
    private ShareWeatherPresenter presenter;

    // untuk melihat data udah kebaca
    private boolean dataLoaded = false;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.halamandetilcuaca);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setTitle(R.string.judul_detailcuaca);
        actionBar.setDisplayHomeAsUpEnabled(true);

        presenter = new ShareWeatherPresenter(this, this);
        presenter.prepare();
        presenter.initModel();

        // Order matters here: initData creates handler and initListeners creates loadRunnable, and
        // onStart posts one with the other.
        initData();
        initListeners();
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This pairs with disposeAll and stopModel in onStop, so a restarted screen prepares the
        // presenter again; on first launch it runs after the same calls in onCreate.
        presenter.prepare();
        presenter.initModel();

        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A disposed CompositeDisposable at once disposes anything added later, so the one
        // disposed in onStop is replaced on the next start.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        } else {
            if (disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }
        }
        // The load is posted, so it runs after onStart returns; once showDetail receives a
        // non-null detail, later starts skip it.
        if (!dataLoaded) {
            handler.post(loadRunnable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.disposeAll();
        presenter.stopModel();

        // Cancels the work started by loadDates, showDeleteDialog and shareText.
        disposables.dispose();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_halaman_detilcuaca, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true marks the share, delete and up items as handled; any other item goes to the
        // superclass.
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.menu_bagikan:
                presenter.shareForecast();
                break;
            case R.id.menu_hapus_detailcuaca:
                showDeleteDialog();
                break;

            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Arrives only while this activity is registered, between onStart and onStop; any code other
     * than 14 is ignored.
     */
    @Subscribe
    public void onMsgBusDialogHapus(MsgBusDialogs pesan) {
        if (pesan.getIntKode() == 14) {
            deleteData();
        }
    }

    // =========================================================================================//

    public void initData() {
        // The starting intent must carry extras holding "namakota", because getExtras is
        // dereferenced directly.
        intentExtras    = getIntent().getExtras();
        cityName        = intentExtras.getString("namakota");

        dateList    = new ArrayList<>();
        weatherDetail = new ModelCuacaDetil();

        // Each page gets the city and its date index 0, 1 or 2, matching the tab order set in
        // setupViewPager.
        Bundle bundle1 = new Bundle();
        bundle1.putString("namakota", cityName);
        bundle1.putInt("posisi_tanggal", 0);

        Bundle bundle2 = new Bundle();
        bundle2.putString("namakota", cityName);
        bundle2.putInt("posisi_tanggal", 1);

        Bundle bundle3 = new Bundle();
        bundle3.putString("namakota", cityName);
        bundle3.putInt("posisi_tanggal", 2);

        fragmentDay1 = new FragmentCuacaTanggal();
        fragmentDay1.setArguments(bundle1);

        fragmentDay2 = new FragmentCuacaTanggal();
        fragmentDay2.setArguments(bundle2);

        fragmentDay3 = new FragmentCuacaTanggal();
        fragmentDay3.setArguments(bundle3);

        // Built on the main thread in onCreate, so the load posted from onStart runs there.
        handler = new Handler();

    }

    public void initListeners() {
        // The OK action has no work of its own; Snackbar dismisses itself when its action is
        // clicked.
        snackbarAction = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jangan ngapa2in
            }
        };

        pageChangeListener = new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageScrollStateChanged(int scrollState) {
                super.onPageScrollStateChanged(scrollState);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

             @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        };

        loadRunnable = new Runnable() {
            @Override
            public void run() {
                loadWeather();
            }
        };
    }

    public void setupViews() {
        actionBar.setTitle(cityName);

        setupViewPager();
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // A limit of 5 exceeds the three pages, so once created, every page stays alive while the
        // user swipes.
        mViewPager.setOffscreenPageLimit(5);

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabTextColors(ContextCompat.getColorStateList(this, R.color.tab_teks_color_selector));
        // mode scrollable
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * The tabs show these fixed titles until loadDates relabels them with dates.
     */
    public void setupViewPager() {
        pagerAdapter = new ForecastPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(fragmentDay1, "Prakiraan Ke-1");
        pagerAdapter.addFragment(fragmentDay2, "Prakiraan Ke-2");
        pagerAdapter.addFragment(fragmentDay3, "Prakiraan Ke-3");
        mViewPager.setAdapter(pagerAdapter);
    }

    public void loadWeather() {
        presenter.loadDetail(cityName);
    }

    @Override
    public void showDetail(ModelCuacaDetil pDetail) {
        weatherDetail = pDetail; // simpan data ke variabal
        if (null != weatherDetail) {
            dataLoaded = true; // data loaded true
            loadDates();
        }
    }

    public void deleteData() {
        presenter.deleteCity(cityName);
    }

    @Override
    public void onCityDeleted() {
        finish();
    }

    // ---------------------------------------------------------------------------------------------//

    public void loadDates() {
        // No subscribeOn is set, so this body runs on the thread that calls subscribeWith and
        // touches mTabLayout there; observeOn only moves the observer callbacks to the main
        // thread.
        Observable<Boolean> relabelTabs = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                dateList = weatherDetail.getStringListDaftarTanggal();

                // pasang teks tanggal ke tiap tab
                int ukurantanggal = dateList.size();
                // Tabs are labelled by index, and getTabAt returns null past the last tab. With 4
                // dates the fourth is skipped; with 2 dates the third tab keeps its fixed title.
                for (int i = 0; i < ukurantanggal; i++) {
                    String teks_tanggal = dateList.get(i);
                    TabLayout.Tab mTabEntry = mTabLayout.getTabAt(i);
                    if (mTabEntry != null) {
                        mTabEntry.setText(teks_tanggal);
                    }
                }
                emitter.onComplete();
            }
        });
        disposables.add(
            relabelTabs
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Boolean) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // After a failure, dateList is left empty.
                            dateList = new ArrayList<>();
                        }
                        @Override
                        public void onComplete() {
                        }

                        public void handleResult(Boolean bol) {
                            // jangan ngapa2in
                        }
                    })
        );

    }

    public void showDeleteDialog() {
        // The dialog opens inside subscribe, as soon as the Observable is subscribed. The source
        // neither emits nor completes, so only an exception thrown while showing reaches the error
        // consumer.
        Observable<Object> openDialog = Observable.create(new ObservableOnSubscribe<Object>() {
           @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
               ConfirmDeleteDialog dialog = new ConfirmDeleteDialog();
               // The tag "hapus data kota" identifies this dialog in the fragment manager.
               dialog.show(getSupportFragmentManager(), "hapus data kota");
            }
        });

        disposables.add(openDialog
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                }
            }, new Consumer() {
                @Override
                public void accept(Object throwable) throws Exception {
                    handleError((Throwable) throwable);
                }

                public void handleError(Throwable pThrowable) throws Exception {
                    pThrowable.printStackTrace();
                }
            })
        );
    }

    @Override
    public void shareText(String pShareText) {
        // The chooser starts inside map, on the calling thread, since no subscribeOn is set; an
        // exception there, for example from startActivity, shows the share-failure snackbar.
        disposables.add(Observable.just(pShareText)
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return openShareChooser((String) o);
                    }

                    public Object openShareChooser(String pText) throws Exception {
                        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(HalDetilCuaca.this );
                        builder.setType("text/plain");
                        builder.setText(pText);
                        builder.setChooserTitle(R.string.teks_judulbagikan);
                        startActivity(builder.createChooserIntent());
                        // map must not return null in RxJava 2, so an empty string is returned.
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable pThrowable) throws Exception {
                        pThrowable.printStackTrace();
                        showErrorMessage(R.string.toast_gagal_bagikancuaca);
                    }
                })
        );
    }

    @Override
    public void showErrorMessage(int pesanResId) {
        // Exceptions from building or showing the snackbar are caught and only logged, so a failed
        // message does not crash the screen.
        try {
            // durasi LENGTH_LONG
            Snackbar.make(mToolbar, pesanResId, Snackbar.LENGTH_LONG)
                    .setAction("OK", snackbarAction)
                    .setActionTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSuccessMessage(int pesanResId) {
        Toast.makeText(HalDetilCuaca.this,
                pesanResId, Toast.LENGTH_SHORT).show();
    }
}
