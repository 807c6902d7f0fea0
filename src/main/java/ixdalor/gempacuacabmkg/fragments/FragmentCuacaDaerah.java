/*
 * Shows a vertical list of Negara items supplied by WeatherPresenter in a RecyclerView, and opens
 * HalDetilCuaca for a tapped item. The presenter is created in onViewCreated with this fragment as
 * its CitySaveCallback. onStart asks it to load and resume, and it answers through onCitiesLoaded,
 * which swaps the adapter's contents and scrolls to the top. While registered on the default
 * EventBus, between onViewCreated or onStart and onStop, a MsgBus with int code 12 triggers
 * another load. onStop unregisters, disposes the disposable set and pauses the presenter.
 */
package ixdalor.gempacuacabmkg.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import ixdalor.gempacuacabmkg.adapter.DailyForecastAdapter;
import ixdalor.gempacuacabmkg.aktivitas.HalDetilCuaca;
import ixdalor.gempacuacabmkg.callback.CityListCallbacks;
import ixdalor.gempacuacabmkg.model.wilayah.Negara;
import ixdalor.gempacuacabmkg.modelans.MsgBus;
import ixdalor.gempacuacabmkg.presenter.WeatherPresenter;

import io.fabric.sdk.android.Fabric;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentCuacaDaerah extends Fragment implements CityListCallbacks.CitySaveCallback {

    /**
     * Created in onViewCreated and given the activity as context there, so onStart, onStop and
     * reloadData rely on the view already existing.
     */
    private WeatherPresenter presenter;
    private Unbinder unbinder;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    /**
     * Starts as an empty list handed to the adapter in setupRecycler; onCitiesLoaded replaces this
     * reference with the presenter's list, and refreshList then copies it into the adapter.
     */
    private List<Negara> items;
    private LinearLayoutManager layoutManager;
    private DailyForecastAdapter adapter;
    private DailyForecastAdapter.DailyItemClickListener itemListener;
    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so onStart builds a
     * new one when the field is null or already disposed.
     */
    private CompositeDisposable disposables;
    private View.OnClickListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Crashlytics is started through Fabric each time the view is created, before the layout
        // is inflated.
        Crashlytics crashlyticsKit = new Crashlytics();
        Fabric.with( getActivity(), crashlyticsKit );
        View view = inflater.inflate( R.layout.fragment_cuaca, container, false );
        // Assigns mRecyclerView from the inflated view; the Unbinder is kept so onDestroyView can
        // clear that field again.
        unbinder = ButterKnife.bind( this, view );
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        // EventBus throws if an already registered subscriber registers again, so every register
        // call is guarded; onStart repeats the check because onStop unregisters.
        if ( ! EventBus.getDefault().isRegistered( this ) ) {
            EventBus.getDefault().register( this );
        }
        presenter = new WeatherPresenter( this );
        presenter.setContext( getActivity() );

        // Order matters: setupRecycler uses the layoutManager and items built by initFields and
        // the itemListener built by initListeners.
        initFields();
        initListeners();
        setupRecycler();
    }

    @Override
    public void onStart() {
        super.onStart();
        if ( ! EventBus.getDefault().isRegistered( this ) ) {
            EventBus.getDefault().register( this );
        }
        if(disposables == null) {
            disposables = new CompositeDisposable();
        } else if(disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        // The presenter is asked to load here and again inside reloadData, followed by resume.
        presenter.loadForecast();
        reloadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        if ( EventBus.getDefault().isRegistered( this ) ) {
            EventBus.getDefault().unregister( this );
        }
        // Cleared here and rebuilt in the next onStart.
        disposables.dispose();
        presenter.pause();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only code 12 causes a reload; every other code is ignored.
     */
    @Subscribe
    public void onMsgBusDiterima(MsgBus msgBus) {
        switch ( msgBus.getIntKode() ) {
            case 12:
                reloadData();
                break;
        }
    }

    public void initFields() {
        items = new ArrayList<>();
        layoutManager = new LinearLayoutManager( getActivity(), LinearLayoutManager.VERTICAL, false );
    }

    public void initListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };

        itemListener = new DailyForecastAdapter.DailyItemClickListener() {
            @Override
            public void onItemClick(int position, Negara city) {
                try {
                    String nama = city.getNama();
                    Intent i = new Intent(getContext(), HalDetilCuaca.class);
                    i.putExtra("namakota", nama);
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public void setupRecycler() {
        mRecyclerView.setLayoutManager( layoutManager );
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator( itemAnimator );
        adapter = new DailyForecastAdapter( getActivity(), items );
        adapter.setOnItemClickListener( itemListener );
        mRecyclerView.setAdapter( adapter );
    }

    public void reloadData() {
        presenter.loadForecast();
        presenter.resume();
    }

    /**
     * Called by the presenter; the list is kept by reference, not copied.
     */
    @Override
    public void onCitiesLoaded(List<Negara> cities) {
        items = cities;
        refreshList();
    }

    /**
     * Clears the adapter before adding, so a repeated delivery of the same list does not duplicate
     * rows; the scroll to position 0 shows the new list from the top, and any exception from it is
     * only printed.
     */
    public void refreshList() {
        adapter.clear();
        adapter.addItems( items );
        try {
            mRecyclerView.scrollToPosition( 0 );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
