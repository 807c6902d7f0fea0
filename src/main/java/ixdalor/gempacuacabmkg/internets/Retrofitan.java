/*
 * Builds one shared Retrofit instance on the shared OkHttp client and hands out the Apis
 * implementation made from it. Callers go through getInstance and then getApis, and both objects
 * are created lazily on first use and reused afterwards.
 */
package ixdalor.gempacuacabmkg.internets;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import ixdalor.gempacuacabmkg.internets.converters.FastJsonConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Retrofitan {

    private static Retrofitan ourInstance;

    private Retrofit mRetrofit;
    private Apis mApis;

    /**
     * The first call runs the constructor, which reads the base URL property, so the property must
     * be set before that call to take effect.
     */
    public static Retrofitan getInstance() {
        if (ourInstance == null) {
            ourInstance = new Retrofitan();
        }
        return ourInstance;
    }

    private Retrofitan() {
        OkHttpClient mClientOkHttp = OkHttpSingleton.getInstance().getOkHttpClient();
        Retrofit.Builder mBuilderRetrofit = new Retrofit.Builder();
        // The base URL comes from the bmkg.api.url system property when it is set, otherwise from
        // a fixed default host.
        mBuilderRetrofit.baseUrl(System.getProperty("bmkg.api.url", "http://ibacor.com"));
        mBuilderRetrofit.client(mClientOkHttp);

        // Retrofit tries converters in the order they are added, so scalar types such as String
        // are handled here first and every other type falls through to FastJson.
        mBuilderRetrofit.addConverterFactory(ScalarsConverterFactory.create());
        mBuilderRetrofit.addConverterFactory(FastJsonConverterFactory.create());
        // supaya terkoneksi dengan RxJava
        mBuilderRetrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        mRetrofit = mBuilderRetrofit.build();
    }

    /**
     * Creates the Apis proxy only once and returns that same instance on later calls.
     */
    public Apis getApis() {
        if (mApis == null) {
            mApis = mRetrofit.create(Apis.class);
        }
        return mApis;
    }
}
