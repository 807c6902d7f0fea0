/*
 * Splash activity. onCreate starts Crashlytics, loads the image with Glide, prepares the delayed
 * navigation to MainMenus, logs an app-open event and creates EarthquakePresenter. The presenter
 * runs from onStart to onStop, and its onLoadFinished callback requests a sync, then schedules the
 * navigation one second later.
 */
package ixdalor.gempacuacabmkg.aktivitas;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.analytics.AnalyticsHelper;
import ixdalor.gempacuacabmkg.callback.LoadingContract;
import ixdalor.gempacuacabmkg.presenter.EarthquakePresenter;
import ixdalor.gempacuacabmkg.sinkronisasi.SyncAdapter;

import io.fabric.sdk.android.Fabric;

/**
 * Splash screen that shows the image, runs EarthquakePresenter while visible, and opens MainMenus
 * after onLoadFinished.
 */
public class Loadings extends AppCompatActivity implements LoadingContract.LoadingListener {

    private Runnable navigateRunnable;
    private Handler handler;
    private EarthquakePresenter splashPresenter;

    private Unbinder unbinder;
    @BindView(R.id.gambar_gempa_cuaca)
    ImageView mImageViewSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fabric is initialised before the rest of onCreate, so crashes from this point on are
        // reported.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.loadings);
        unbinder = ButterKnife.bind(this);
        Glide.with(this)
                .load(R.drawable.web_hi_res_512_splash)
                .into(mImageViewSplash);
        // This must run before onLoadFinished or onDestroy use handler and navigateRunnable.
        initNavigation();

        // catat statistik buka aplikasi
        AnalyticsHelper.logContentView("Buka Aplikasi", "Buka Aplikasi", "Buka Aplikasi");

        splashPresenter = new EarthquakePresenter(this);
        splashPresenter.setContext(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        splashPresenter.start();
        // reload runs on every start, so returning to this screen loads again.
        splashPresenter.reload();
    }

    @Override
    protected void onStop() {
        super.onStop();
        splashPresenter.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a navigation still pending from onLoadFinished, so a destroyed splash does not
        // open MainMenus.
        handler.removeCallbacks(navigateRunnable);
        unbinder.unbind();
    }

    public void initNavigation() {
        handler = new Handler();
        navigateRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Loadings.this, MainMenus.class);
                startActivity(intent);
                // finish removes the splash from the back stack, so Back from MainMenus does not
                // return here.
                finish();
            }
        };
    }

    public void syncData() {
        try {
            SyncAdapter.createSyncAccount(this);
            SyncAdapter.requestImmediateSync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFinished() {
        syncData();
        handler.postDelayed(navigateRunnable, 1000);
    }
}
