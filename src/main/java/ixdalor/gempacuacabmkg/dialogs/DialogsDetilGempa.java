/*
 * Shows one earthquake's details in a bottom sheet and offers sharing plus two map views of the
 * same event. The lifecycle fixes the order of work. onCreateView binds the views and creates the
 * CompositeDisposable, and onViewCreated makes the presenter, copies the argument strings into
 * fields and builds the listeners. onStart then fills the views once per view. Each action runs
 * inside a Single whose disposable joins the shared container, and failures end in a toast through
 * showMessage. onStop disposes the presenter and pending work, and onStart makes a new container
 * afterwards.
 */
package ixdalor.gempacuacabmkg.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.analytics.AnalyticsHelper;
import ixdalor.gempacuacabmkg.callback.LocationContract;
import ixdalor.gempacuacabmkg.presenter.EarthquakeSharePresenter;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Shows one earthquake's details read from the fragment arguments, with a share menu and two map
 * buttons. As LocationView it receives the share text in shareText and messages to toast in
 * showMessage.
 */
public class DialogsDetilGempa extends BottomSheetDialogFragment implements LocationContract.LocationView {

    /**
     * Set only by openBmkgMap's success consumer, after a launch that did not throw.
     */
    private CustomTabsIntent customTabsIntent;

    /**
     * Read in loadArguments, so it is null until loadArguments has run; shareDetail hands this
     * whole bundle to the presenter.
     */
    private Bundle arguments;
    private Unbinder unbinder;

    /**
     * Raw argument strings, copied unchanged; a key missing from the bundle leaves its field null.
     */
    private String tanggal;
    private String waktu;
    private String lintangBujur;
    private String magnitudoSkala;
    private String kedalamanGempa;
    private String lokasiGempa;
    private String tingkatGetaranRasa;
    /**
     * Link opened in the custom tab by openBmkgMap.
     */
    private String urlgambar;
    /**
     * Coordinates kept as strings and spliced directly into the geo URI by openGoogleMaps.
     */
    private String latitude;
    private String longitude;
    @BindView(R.id.teks_waktugempa)
    TextView mTextView_tanggal;
    @BindView(R.id.teks_koordinat_gempa)
    TextView mTextView_lintangBujur;
    @BindView(R.id.teks_magnitudogempa)
    TextView mTextView_magnitudoSkala;
    @BindView(R.id.teks_kedalaman_gempa)
    TextView mTextView_kedalamanGempa;
    @BindView(R.id.teks_lokasi_gempa)
    TextView mTextView_lokasiGempa;
    @BindView(R.id.teks_skalagetaran_lokasi)
    TextView mTextView_tingkatGetaranRasa;
    @BindView(R.id.tombol_peta_bmkg)
    Button mButtonPetaBmkg;
    @BindView(R.id.tombol_peta_googlemaps)
    Button mButtonPetaMaps;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Built in setupListeners and attached in populateViews, so setupListeners must run first;
     * onViewCreated calls it before onStart can populate.
     */
    private Toolbar.OnMenuItemClickListener menuItemClickListener;
    /**
     * Holds every Single this dialog starts. A disposed CompositeDisposable immediately disposes
     * anything added to it. For that reason onCreateView and onStart replace it once onStop has
     * disposed it.
     */
    private CompositeDisposable disposables;

    /**
     * Shared by both map buttons; the clicked view's id picks the action.
     */
    private View.OnClickListener bmkgMapClickListener;

    /**
     * True once populateViews has run for the current view. loadArguments resets it, so onStart
     * fills the views only on the first start after each onViewCreated.
     */
    private boolean loaded = false;

    private EarthquakeSharePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A new Crashlytics kit is passed to Fabric each time the view is created.
        Crashlytics mCrashlytics = new Crashlytics();
        Fabric.with(getActivity(), mCrashlytics);

        View rootView = inflater.inflate(R.layout.dialogs_detil_gempa, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The container must exist before onViewCreated, because its loadArguments call adds to
        // it.
        if (disposables == null)
            disposables = new CompositeDisposable();
        else if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created per view with this fragment as its LocationView; it is prepared in onStart and
        // disposed in onStop.
        presenter = new EarthquakeSharePresenter(this);
        presenter.setContext(getActivity());

        loadArguments();
        setupListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.prepare();
        if (disposables == null)
            disposables = new CompositeDisposable();
        else if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }

        // After a stop and restart the view keeps its text, so populating is skipped. Running it
        // again would also call inflateMenu on the same toolbar and add the menu items a second
        // time.
        if (!loaded)
            populateViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any pending map work; onStart has to replace the container before anything new
        // is added.
        presenter.dispose();
        disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound view fields, which stay null until the next onCreateView binds again.
        unbinder.unbind();
    }

    /**
     * With no subscribeOn, the subscribe body runs at once on the calling thread, so the fields
     * are set before onViewCreated goes on. A missing arguments bundle throws inside that body and
     * reaches the error consumer's toast.
     */
    public void loadArguments() {
        loaded = false;

        //
        // Load the earthquake details passed in the arguments.
        //

        disposables.add(Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(SingleEmitter<Object> e) throws Exception {
                arguments = getArguments();
                tanggal = arguments.getString("tgl");
                waktu = arguments.getString("waktu");
                lintangBujur = arguments.getString("lintang_bujur");
                magnitudoSkala = arguments.getString("magnitudo");
                kedalamanGempa = arguments.getString("kedalaman");
                lokasiGempa = arguments.getString("lokasi");
                tingkatGetaranRasa = arguments.getString("dirasakan");
                urlgambar = arguments.getString("img");
                latitude = arguments.getString("lats");
                longitude = arguments.getString("longs");
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {

                            }
                        },
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The error consumer is typed Consumer<Object>, so the throwable
                                // is cast back before being logged.
                                onError((Throwable) o);
                            }

                            public void onError(Throwable error) throws Exception {
                                error.printStackTrace();

                                showMessage(R.string.toast_gagal_tampilkan_detil);
                            }
                        }
                ));
    }

    public void setupListeners() {
        menuItemClickListener = new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    // Returns true for the share and close items. Any other id, or an exception
                    // while sharing or dismissing, falls through to false.
                    switch (item.getItemId()) {
                        case R.id.menu_bagikan:
                            // Logged before the presenter is asked to share, so the share is
                            // counted even if sharing then fails.
                            AnalyticsHelper.logShare("Gempa", "Gempa", "id_gempa");
                            shareDetail();

                            return true;
                        case R.id.menu_tutup:
                            // Dismissing the fragment's dialog closes the whole bottom sheet.
                            getDialog().dismiss();

                            return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        };

        bmkgMapClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // An id matching neither button does nothing.
                switch (view.getId()) {
                    case R.id.tombol_peta_bmkg:
                        AnalyticsHelper.logButtonClick("Peta BMKG");
                        openBmkgMap();
                        break;
                    case R.id.tombol_peta_googlemaps:
                        AnalyticsHelper.logButtonClick("Peta Google Maps");
                        openGoogleMaps();
                        break;
                }
            }
        };
    }

    /**
     * Needs the views bound by onCreateView and the listeners built by setupListeners. The text
     * writes run on the calling main thread because no subscribeOn is given. An exception there
     * becomes a toast, and loaded still turns true afterwards.
     */
    public void populateViews() {
        //
        // Display the data.
        //

        mToolbar.setTitle(R.string.detil_judul_gempa);
        mToolbar.inflateMenu(R.menu.menu_dialog_detil);
        mToolbar.setOnMenuItemClickListener(menuItemClickListener);
        mButtonPetaBmkg.setOnClickListener(bmkgMapClickListener);
        mButtonPetaMaps.setOnClickListener(bmkgMapClickListener);

        disposables.add(Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(SingleEmitter<Object> e) throws Exception {
                // Date and time are joined with a comma and a space; a null part appears as the
                // text null.
                mTextView_tanggal.setText(tanggal + ", " + waktu);
                mTextView_lintangBujur.setText(lintangBujur);
                mTextView_magnitudoSkala.setText(magnitudoSkala);
                mTextView_kedalamanGempa.setText(kedalamanGempa);
                mTextView_lokasiGempa.setText(lokasiGempa);
                mTextView_tingkatGetaranRasa.setText(tingkatGetaranRasa);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {

                            }
                        },
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onError((Throwable) o);
                            }

                            public void onError(Throwable error) throws Exception {
                                error.printStackTrace();

                                showMessage(R.string.toast_gagal_tampilkan_detil);
                            }
                        }
                ));

        loaded = true;
    }

    public void openBmkgMap() {
        // The opening toast is shown before the tab is built, so it appears even when opening then
        // fails.
        showMessage(R.string.toast_buka_peta_bmkg);

        disposables.add(Single.create(new SingleOnSubscribe<CustomTabsIntent>() {
            @Override
            public void subscribe(SingleEmitter<CustomTabsIntent> e) throws Exception {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.addDefaultShareMenuItem();
                builder.setShowTitle(true);
                // getActivity() is read inside the Single, which runs synchronously here while the
                // fragment is attached.
                builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.putihabu));

                // urlgambar is opened here, so a missing link or browser reaches the error
                // consumer and its toast.
                CustomTabsIntent tabsIntent = builder.build();
                tabsIntent.launchUrl(getActivity(), Uri.parse(urlgambar));
                e.onSuccess(tabsIntent);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The emitted intent is cast back here, since this success
                                // consumer is a raw Consumer.
                                onSuccess((CustomTabsIntent) o);
                            }

                            public void onSuccess(CustomTabsIntent t) throws Exception {
                                customTabsIntent = t;
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onError(throwable);
                            }

                            public void onError(Throwable e) throws Exception {
                                // Unlike the other error consumers, this one does not print the
                                // throwable; only the toast appears.
                                showMessage(R.string.toast_gagal_buka_peta_bmkg);
                            }
                        }
                ));
    }

    public void openGoogleMaps() {
        showMessage(R.string.toast_buka_peta);

        disposables.add(Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(SingleEmitter<Object> e) throws Exception {
                // For latitude -6.2 and longitude 106.8 this builds
                // geo:-6.2,106.8?z=10&q=-6.2,106.8(Titik Gempa), which asks for zoom level 10 and
                // a labelled pin at the same point.
                Uri gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude + "?z=10&q=" + latitude + "," + longitude + "(Titik Gempa)");

                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

                // Fixing the package sends the intent only to Google Maps. If that app is absent,
                // startActivity throws and the error consumer shows the failure toast.
                mapIntent.setPackage("com.google.android.apps.maps");

                startActivity(mapIntent);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {

                            }
                        },
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onError((Throwable) o);
                            }

                            public void onError(Throwable error) throws Exception {
                                error.printStackTrace();
                                showMessage(R.string.toast_gagal_buka_peta);
                            }
                        }
                ));
    }

    public void shareDetail() {
        // The presenter builds the text from the full argument bundle, not from the copied fields.
        presenter.shareEarthquake(arguments);
    }

    @Override
    public void shareText(String text) {
        // Exceptions while building or starting the chooser are only printed, so a failed share
        // shows no toast.
        try {
            ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(getActivity());
            shareBuilder.setType("text/plain");

            shareBuilder.setText(text);

            shareBuilder.setChooserTitle(R.string.teks_judulbagikan);

            startActivity(shareBuilder.createChooserIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(int messageId) {
        // Every error consumer in this class ends here, on the main thread chosen by its
        // observeOn.
        Toast.makeText(getActivity(), messageId, Toast.LENGTH_SHORT).show();
    }
}
