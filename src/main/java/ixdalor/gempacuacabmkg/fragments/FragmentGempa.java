/*
 * Lists earthquakes (AreaCuaca items) delivered by CityListPresenter and opens DialogsDetilGempa
 * with a tapped item's details. onStart asks the presenter to load its cities and to resume.
 * Results arrive in onEarthquakesLoaded, which builds the RecyclerView adapter on the first result
 * and refreshes it afterwards, with the loaded flag choosing between the two. A MsgBus with code
 * 12 resumes the presenter again. A tap builds a Bundle on a computation thread and shows the
 * dialog on the main thread; that subscription sits in disposables, which onStop disposes.
 * Presenter errors appear as a Snackbar.
 */
package ixdalor.gempacuacabmkg.fragments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.adapter.GempaAdapter;
import ixdalor.gempacuacabmkg.analytics.AnalyticsHelper;
import ixdalor.gempacuacabmkg.callback.EarthquakeContract;
import ixdalor.gempacuacabmkg.dialogs.DialogsDetilGempa;
import ixdalor.gempacuacabmkg.modelans.MsgBus;
import ixdalor.gempacuacabmkg.presenter.CityListPresenter;
import ixdalor.gempacuacabmkg.realm.model.AreaCuaca;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentGempa extends Fragment implements EarthquakeContract.EarthquakeCallback {

    private Unbinder unbinder;
    private View.OnClickListener clickListener;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private List<AreaCuaca> items;
    private CityListPresenter presenter;
    /**
     * False until setupRecycler has created the adapter; onEarthquakesLoaded reads it to choose
     * between building and refreshing the list.
     */
    private boolean loaded = false;
    private GempaAdapter adapter;
    private GempaAdapter.GempaItemListener itemListener;
    /**
     * Holds the detail-dialog subscriptions made in showDetail; rebuilt in onStart whenever it is
     * null or disposed.
     */
    private CompositeDisposable disposables;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView( inflater, container, savedInstanceState );
        Crashlytics crashlyticsKit = new Crashlytics();
        Fabric.with( getActivity(), crashlyticsKit );
        View view = inflater.inflate( R.layout.fragment_gempa, container, false );
        unbinder = ButterKnife.bind( this, view );
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        if ( ! EventBus.getDefault().isRegistered( this ) ) {
            EventBus.getDefault().register( this );
        }
        presenter = new CityListPresenter( this );
        presenter.setContext( getActivity() );
        // setupRecycler is not called here: the adapter stays null until the first
        // onEarthquakesLoaded, so refreshList must only run once loaded is true.
        initFields();
        initListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        if ( ! EventBus.getDefault().isRegistered( this ) ) {
            EventBus.getDefault().register( this );
        }
        if (disposables == null) {
            // A disposed CompositeDisposable would dispose every showDetail subscription on add,
            // so a new one replaces it.
            disposables = new CompositeDisposable();
        } else if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        // loadCities is followed by reloadData, which resumes the presenter.
        presenter.loadCities();
        reloadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        if ( EventBus.getDefault().isRegistered( this ) ) {
            EventBus.getDefault().unregister( this );
        }
        presenter.pause();
        // Disposing here drops any detail dialog whose Bundle is still being built.
        disposables.dispose();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Disposing an already disposed CompositeDisposable has no further effect, so this second
        // call after onStop does nothing more.
        disposables.dispose();
    }

    @Subscribe
    public void onMessageBusDiterima(MsgBus msgBus) {
        // Only code 12 resumes the presenter; other codes are ignored.
        if ( msgBus.getIntKode() == 12 ) {
            reloadData();
        }
    }

    public void initFields() {
        loaded = false;
        items = new ArrayList<>();
        layoutManager = new LinearLayoutManager( getActivity(), LinearLayoutManager.VERTICAL, false );
    }

    public void initListeners() {
        itemListener = new GempaAdapter.GempaItemListener() {
            @Override
            public void onGempaClick(int position, AreaCuaca item) {
                showDetail( item );
            }
        };

        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
    }

    /**
     * Passes the current items reference to the new adapter, then sets loaded so later results go
     * through refreshList.
     */
    public void setupRecycler() {
        mRecyclerView.setLayoutManager( layoutManager );
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator( itemAnimator );
        adapter = new GempaAdapter( getActivity(), items );
        adapter.setListener( itemListener );
        mRecyclerView.setAdapter( adapter );
        loaded = true;
    }

    public void reloadData() {
        presenter.resume();
    }

    /**
     * Example: the first delivery finds loaded false and calls setupRecycler with this list; a
     * second delivery finds loaded true, and refreshList clears the adapter and adds the new
     * items.
     */
    @Override
    public void onEarthquakesLoaded(List<AreaCuaca> earthquakes) {
        items = earthquakes;
        // The list is built on the first result and refreshed afterwards
        if ( loaded ) {
            refreshList();
        } else {
            setupRecycler();
        }
    }

    /**
     * Clears before adding so rows are replaced rather than appended; a failing scroll to the top
     * is only printed.
     */
    public void refreshList() {
        adapter.clearItems();
        adapter.addItems( items );
        try {
            mRecyclerView.scrollToPosition( 0 );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Copies ten AreaCuaca getters into Bundle keys: getKode to "tgl", getNama to "waktu",
     * getLokasi to "lintang_bujur", getSuhu to "magnitudo", getKelembapan to "kedalaman",
     * getTekananUdara to "lokasi", getKecepatanAngin to "dirasakan", getArahAngin to "img",
     * getCuaca to "lats" and getDeskripsi to "longs". The dialog receives this Bundle as its
     * arguments.
     */
    public void showDetail(final AreaCuaca earthquake) {
        disposables.add(Single.create(new SingleOnSubscribe<Bundle>() {
            @Override
            public void subscribe(SingleEmitter<Bundle> e) throws Exception {
                // Logged inside subscribe, so it runs on the computation thread, once for each tap
                // whose subscription is not disposed first.
                AnalyticsHelper.logButtonClick( "Klik Daftar Gempa" );
                final String tanggal = earthquake.getKode();
                final String waktu = earthquake.getNama();
                final String lintang_bujur = earthquake.getLokasi();
                final String magnitudo = earthquake.getSuhu();
                final String kedalaman = earthquake.getKelembapan();
                final String lokasi_gempa = earthquake.getTekananUdara();
                final String dirasakan = earthquake.getKecepatanAngin();
                final String img_url = earthquake.getArahAngin();
                final String lat = earthquake.getCuaca();
                final String lon = earthquake.getDeskripsi();
                Bundle data = new Bundle();
                data.putString( "tgl", tanggal );
                data.putString( "waktu", waktu );
                data.putString( "lintang_bujur", lintang_bujur );
                data.putString( "magnitudo", magnitudo );
                data.putString( "kedalaman", kedalaman );
                data.putString( "lokasi", lokasi_gempa );
                data.putString( "dirasakan", dirasakan );
                data.putString( "img", img_url );
                data.putString( "lats", lat );
                data.putString( "longs", lon );
                e.onSuccess( data );
            }
        })
                .subscribeOn( Schedulers.computation() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribeWith(new DisposableSingleObserver<Bundle>() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        showDialog(bundle);
                    }
                    // Runs on the main thread because of observeOn, and shows the dialog with the
                    // tag "detil_gempa".
                    private void showDialog(Bundle data) {
                        DialogsDetilGempa dialog = new DialogsDetilGempa();
                        dialog.setArguments( data );
                        dialog.show( getFragmentManager(), "detil_gempa" );
                    }
                    // A failure while building the Bundle is printed, and no dialog appears.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                })
        );
    }

    @Override
    public void onError(int stringRes) {
        // Shows the error string for a long duration; the "OK" action uses clickListener, whose
        // onClick does nothing, so tapping it only dismisses the Snackbar.
        Snackbar.make( mRecyclerView, stringRes, Snackbar.LENGTH_LONG )
                .setAction( "OK", clickListener )
                .setActionTextColor( ContextCompat.getColor( getActivity(), R.color.colorAccent ) )
                .show();
    }
}
