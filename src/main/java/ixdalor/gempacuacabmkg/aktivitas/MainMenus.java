/*
 * Runs the app's main screen: a ViewPager with two tabs (FragmentGempa and FragmentCuacaDaerah), a
 * side drawer and a toolbar menu. onCreate binds the views, then calls initData, initListeners and
 * setupViews in that order, because setupViews attaches listeners and fragments that the first two
 * calls create. A refresh is passed to ConnectionPresenter, and requestSync and showMessage are
 * this screen's DeleteContract.DeleteView callbacks. A sync result comes back as a
 * "BROADCAST_SYNC" broadcast, which is received only between onStart and onStop, and a success is
 * passed on as a MsgBus event on EventBus. The drawerOpen, syncing and currentPage flags are
 * shared by the listeners, the menu handlers and the back-key handler.
 */
package ixdalor.gempacuacabmkg.aktivitas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.adapter.ForecastPagerAdapter;
import ixdalor.gempacuacabmkg.callback.DeleteContract;
import ixdalor.gempacuacabmkg.dialogs.DialogBantuanApl;
import ixdalor.gempacuacabmkg.dialogs.DialogTambahKota;
import ixdalor.gempacuacabmkg.dialogs.DialogTentangApl;
import ixdalor.gempacuacabmkg.fragments.FragmentCuacaDaerah;
import ixdalor.gempacuacabmkg.fragments.FragmentGempa;
import ixdalor.gempacuacabmkg.analytics.AnalyticsHelper;
import ixdalor.gempacuacabmkg.presenter.ConnectionPresenter;
import ixdalor.gempacuacabmkg.modelans.MsgBus;
import ixdalor.gempacuacabmkg.sinkronisasi.SyncAdapter;
import ixdalor.gempacuacabmkg.util.ActivitySetup;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * Halaman utama interface >  tab Gempa dan Cuaca
 * */
public class MainMenus extends AppCompatActivity implements DeleteContract.DeleteView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.drawerlayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    private ForecastPagerAdapter pagerAdapter;
    private BroadcastReceiver syncReceiver;
    private Unbinder unbinder;
    private FragmentGempa gempaFragment;
    private FragmentCuacaDaerah cuacaFragment;
    private ActionBar actionBar;
    /**
     * Mirrors the drawer state through drawerListener; the home button and the back key read it to
     * choose between closing and opening the drawer.
     */
    private  boolean drawerOpen = false;

    private Handler handler;
    /**
     * Menu id saved by navigationListener and read by navAction about 700 ms later.
     */
    private int selectedNavItem;
    private NavigationView.OnNavigationItemSelectedListener navigationListener;
    private ViewPager.SimpleOnPageChangeListener pageChangeListener;
    private View.OnClickListener snackbarAction;
    /**
     * Stops requestSync from starting a second sync while one is pending; it is set in requestSync
     * and cleared by the receiver, onStop and initData.
     */
    private boolean syncing;
    private DrawerLayout.DrawerListener drawerListener;
    private Runnable navAction,syncDoneRunnable;
    private ConnectionPresenter connectionPresenter;
    /**
     * Index of the selected tab; 0 hides the add-city menu item in onPrepareOptionsMenu.
     */
    private int currentPage=0;
    /**
     * Holds the dialog subscriptions; it is disposed in onStop and onDestroy and rebuilt in
     * onCreate and onStart, because a disposed CompositeDisposable disposes anything added to it
     * afterwards.
     */
    private CompositeDisposable disposables;
    private ImageView headerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.halamanutama);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        unbinder = ButterKnife.bind(this);
        ActivitySetup.setup(this);
        
        // Covers both a first start (null) and a container already disposed by onStop.
        if(disposables==null)
            disposables = new CompositeDisposable();
        else if(disposables.isDisposed())
            disposables = new CompositeDisposable();

        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        assert actionBar != null;
        // The up indicator is shown as a menu icon; its android.R.id.home click toggles the drawer
        // in onOptionsItemSelected.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_navigation_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.app_name1);
        actionBar.setSubtitle(R.string.app_name2);
        // The presenter receives this activity both as its view and as its context.
        connectionPresenter = new ConnectionPresenter(this);
        connectionPresenter.setContext(this);

        initData();
        initListeners();
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregisterSyncReceiver in onStop, so broadcasts sent while the activity is
        // stopped are not received.
        registerSyncReceiver();
        if(disposables==null)
            disposables = new CompositeDisposable();
        else if(disposables.isDisposed())
            disposables = new CompositeDisposable();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The receiver that would clear this flag is unregistered below, so it is reset here to
        // keep requestSync from being blocked after the activity comes back.
        syncing = false;
        unregisterSyncReceiver();
        // Cancels pending dialog subscriptions; onStart creates a new container when the activity
        // returns.
        disposables.dispose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Disposing a container that onStop already disposed has no further effect.
        disposables.dispose();
    }

    /**
     * Runs again after supportInvalidateOptionsMenu in onPageSelected. For example, on tab 0
     * ("Gempa Bumi") the add-city item is hidden and disabled, and on tab 1 it is shown and
     * enabled.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem itemTambahKota = menu.findItem(R.id.menu_tambahkotacuaca);
        if(currentPage==0) {
            itemTambahKota.setVisible(false).setEnabled(false);
        } else {
            itemTambahKota.setVisible(true).setEnabled(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hal_utama,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Stays true for the three handled ids, marking the click as consumed.
        boolean menusreturn=true;
        switch (item.getItemId())
        {
            case android.R.id.home:
                AnalyticsHelper.logButtonClick("Menu Samping Geser");
                if (drawerOpen) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);    
                }
                break;
                case R.id.menu_tambahkotacuaca:
                    showAddCityDialog();
                    break;
                case R.id.menu_segarkan:
                    AnalyticsHelper.logButtonClick("Segarkan Gempa Cuaca");
                    refreshData();
                    break;
                default:
                    // Any other id is left to the framework.
                    menusreturn = super.onOptionsItemSelected(item);
                    break;
        }
        return menusreturn;
    }

    public void initData() {
        syncing = false;
        drawerOpen=false;
        // Created on the main thread in onCreate, so the runnables posted to it run on that
        // thread.
        handler = new Handler();
        // Each fragment is created once here and handed to the pager adapter in setupViewPager.
        cuacaFragment = new FragmentCuacaDaerah();
        gempaFragment  = new FragmentGempa();
    }

    public void setupViews() {

        // navigationListener, pageChangeListener and drawerListener come from initListeners; if
        // that call ran later, null listeners would be attached here.
        mNavigationView.setNavigationItemSelectedListener(navigationListener);
        setupViewPager();
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // A limit of 3 with only two pages keeps both fragments alive when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabTextColors(ContextCompat.getColorStateList(this, R.color.tab_teks_color_selector));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mDrawerLayout.addDrawerListener(drawerListener);

        /*
        *  header side menu
        * */
        View viewheader = mNavigationView.inflateHeaderView(R.layout.nav_header);
        headerImage = viewheader.findViewById(R.id.gambarheader);

        /*
        * header side menu gambar icon
        * */
        Glide.with(this)
                .load(R.drawable.ic_gempa)
                .into(headerImage);
    }

    public void initListeners() {
        syncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any result ends the pending sync, so a later requestSync can start a new one.
                syncing = false;
                // Code 10 takes the success path after a 950 ms delay; any other code shows the
                // failure snackbar at once.
                int kode = intent.getExtras().getInt("kode_broadcast");
                if(kode==10) {
                    handler.postDelayed(syncDoneRunnable,950);
                } else {
                    showMessage(R.string.toast_gagal_datadiambil_sync);    
                }
            }
        };
        navigationListener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // The chosen item's action runs 700 ms later while the drawer closes. Returning
                // false leaves the item unchecked in the NavigationView.
                selectedNavItem = item.getItemId();
                handler.postDelayed(navAction, 700);
                mDrawerLayout.closeDrawer(GravityCompat.START);
                return false;
            }
        };
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Stored before invalidating the menu so that onPrepareOptionsMenu sees the new
                // page.
                currentPage = position;
                switch (position) {

                    // Positions follow the addFragment order in setupViewPager: 0 is the Gempa
                    // fragment and 1 is the Cuaca fragment.
                    case 0:
                        AnalyticsHelper.logContentView("Gempa", "Gempa", "id_gempa");
                        Glide.with(MainMenus.this)
                                .load(R.drawable.ic_gempa)
                                .into(headerImage);
                        break;

                    case 1:
                        AnalyticsHelper.logContentView("Cuaca", "Cuaca", "id_cuaca");
                        Glide.with(MainMenus.this)
                                .load(R.drawable.ic_cuacas)
                                .into(headerImage);
                        break;
                    default:
                        break;
                }
                // Makes onPrepareOptionsMenu run again so the add-city item matches the new tab.
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        };
        // An empty action, so tapping "OK" only dismisses the snackbar.
        snackbarAction = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        drawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };
        // Only the help and about ids open a dialog; any other stored id does nothing.
        navAction = new Runnable() {
            @Override
            public void run() {
                switch (selectedNavItem) {

                    case R.id.nav_bantuan_aplikasi:
                        showHelpDialog();
                        break;
                    case R.id.nav_tentangaplikasi:
                        showAboutDialog();
                        break;
                }
            }
        };
        // Shows the success snackbar, then posts the refresh event.
        syncDoneRunnable = new Runnable() {
            @Override
            public void run() {
                showMessage(R.string.toast_ok_ambildata);
                sendRefreshEvent();
            }
        };
    }

    public void setupViewPager() {
        pagerAdapter = new ForecastPagerAdapter(getSupportFragmentManager());
        // The add order fixes the tab positions that onPageSelected and onPrepareOptionsMenu
        // depend on.
        pagerAdapter.addFragment(gempaFragment, "Gempa Bumi");
        pagerAdapter.addFragment(cuacaFragment, "Cuaca Kota");
        mViewPager.setAdapter(pagerAdapter);
    }

    public void refreshData() {
        // Only asks the presenter to check the connection; this method starts no sync itself.
        connectionPresenter.checkConnection();
    }

    @Override
    public void requestSync() {
        // For example, if refresh is tapped twice before the broadcast arrives, the second call
        // returns without doing anything because syncing is still true.
        if(!syncing) {
            syncing = true;
            showMessage(R.string.toast_segarkan_daftar);
            // If either call throws, the trace is printed and syncing stays true until the
            // receiver, onStop or initData clears it.
            try {
                SyncAdapter.createSyncAccount(this);
                SyncAdapter.requestImmediateSync(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
    *
    *  FUNGSI RECEIVER SETELAH UPDATE ARUS
    * */
    public void registerSyncReceiver() {
        // The action string must match the one the sync sender broadcasts.
        registerReceiver(syncReceiver, new IntentFilter("BROADCAST_SYNC"));
    }

    public void unregisterSyncReceiver() {
        // Must only follow registerSyncReceiver; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(syncReceiver);
    }

    public void sendRefreshEvent() {
        // Posts code 12 on the default EventBus for its subscribers.
        MsgBus event = new MsgBus();
        event.setIntKode(12);
        EventBus.getDefault().post(event);
    }

    public void showAddCityDialog() {
        // Without subscribeOn, the dialog is shown in subscribe on the calling thread, here the
        // main thread; observeOn only moves where results are delivered. The subscription is added
        // to disposables so onStop can cancel it.
        disposables.add(Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(SingleEmitter<Object> e) throws Exception {

                DialogTambahKota dialog = new DialogTambahKota();
                dialog.show(getSupportFragmentManager(),"dialog_tambahkota");
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    // Any exception thrown while showing the dialog ends up here and is printed.
                    throwable.printStackTrace();
                }
        }));
    }

    @Override
    public void showMessage(int message) {
        // The snackbar is anchored to the toolbar; any exception while showing it is caught and
        // printed rather than passed to the caller.
        try {
            Snackbar.make(mToolbar, message, Snackbar.LENGTH_LONG)
                    .setAction("OK", snackbarAction)
                    .setActionTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean menukeyreturn=true;
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back closes an open drawer first; a second press then finishes the activity.
                if (drawerOpen) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    finish();
                }
                break;
            default:
                // Other keys keep their default handling.
                menukeyreturn = super.onKeyDown(keyCode, event);
                break;
        }
        return menukeyreturn;
    }

    /*
    *  bantuan apl
    * */
    private void showHelpDialog() {
        // Same Single pattern as showAddCityDialog, but an error is ignored here.
        disposables.add(Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(SingleEmitter<Object> e) throws Exception {
                new DialogBantuanApl().show(getSupportFragmentManager(), "bantuan_apl");
            }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    /*
     *  tentang apl
     * */
    private void showAboutDialog() {
        // Same pattern as showHelpDialog, using its own fragment tag.
        disposables.add(Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(SingleEmitter<Object> e) throws Exception {
                new DialogTentangApl().show(getSupportFragmentManager(), "tentang_apl");
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }
}
