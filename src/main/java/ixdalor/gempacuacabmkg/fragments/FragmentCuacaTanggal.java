/*
 * Shows one day's forecast parts (Kota items) for a single city in a RecyclerView. initFields
 * reads the city name from the "namakota" argument and the date index from "posisi_tanggal".
 * onStart starts the ForecastItemPresenter and, until a result has arrived, posts loadData 200 ms
 * later to request that date and city. The presenter answers through onForecastLoaded, which fills
 * the adapter and sets loaded so later starts skip the request, or through onError, which shows a
 * toast. onStop stops the presenter.
 */
package ixdalor.gempacuacabmkg.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.adapter.HourlyForecastAdapter;
import ixdalor.gempacuacabmkg.callback.ForecastDayContract;
import ixdalor.gempacuacabmkg.model.wilayah.Kota;
import ixdalor.gempacuacabmkg.presenter.ForecastItemPresenter;

import java.util.ArrayList;
import java.util.List;

public class FragmentCuacaTanggal extends Fragment implements ForecastDayContract.ForecastDayCallback {

    private String cityName;
    private ForecastItemPresenter presenter;
    private Handler handler;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    /**
     * Reset to false in initFields, so a recreated view loads again even if an earlier view had
     * already loaded.
     */
    private boolean loaded = false;
    private LinearLayoutManager layoutManager;
    private List<Kota> items;
    private Bundle arguments;
    private HourlyForecastAdapter adapter;
    private HourlyForecastAdapter.HourlyItemClickListener itemListener;
    private Unbinder unbinder;
    /**
     * Bundle.getInt returns 0 when the key is absent, so a missing "posisi_tanggal" selects
     * position 0.
     */
    private int datePosition = 0;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, so the city
     * and date are passed as arguments instead.
     */
    public FragmentCuacaTanggal() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView( inflater, container, savedInstanceState );
        View view = inflater.inflate( R.layout.fragment_cuaca, container, false );
        unbinder = ButterKnife.bind( this, view );
        // Created in onCreateView so that onStart can call start on it.
        presenter = new ForecastItemPresenter( this, getContext() );
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        initFields();
        initListeners();
        setupRecycler();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
        // Load the forecast once, shortly after the fragment starts
        if (!loaded) {
            // The Handler was created on the main thread in initFields, so loadData runs on that
            // thread after 200 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 200);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void initFields() {
        handler = new Handler();
        layoutManager = new LinearLayoutManager( getActivity(), LinearLayoutManager.VERTICAL, false );
        loaded = false;
        items = new ArrayList<>();
        // Arguments must be set before the fragment is shown; without them this returns null and
        // the next line throws.
        arguments = getArguments();
        cityName = arguments.getString( "namakota" );
        datePosition = arguments.getInt( "posisi_tanggal" );
    }

    public void initListeners() {
        // Taps on hourly items have no effect.
        itemListener = new HourlyForecastAdapter.HourlyItemClickListener() {
            @Override
            public void onItemClick(int position, Kota item) {
            }
        };
    }

    public void setupRecycler() {
        mRecyclerView.setLayoutManager( layoutManager );
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator( itemAnimator );
        adapter = new HourlyForecastAdapter( getContext(), items );
        adapter.setOnItemClickListener( itemListener );
        mRecyclerView.setAdapter( adapter );
    }

    public void loadData() {
        presenter.loadDetail( datePosition, cityName );
    }

    @Override
    public void onForecastLoaded(List<Kota> forecastParts) {
        // Set before the adapter is filled, so any later onStart skips the delayed load.
        loaded = true;
        adapter.clear();
        adapter.addItems( forecastParts );
    }

    @Override
    public void onError(int stringRes) {
        // stringRes is a string resource id, shown as a short toast.
        Toast.makeText( getContext(), stringRes, Toast.LENGTH_SHORT ).show();
    }
}
