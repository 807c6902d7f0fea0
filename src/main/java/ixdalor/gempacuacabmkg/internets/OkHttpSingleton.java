package ixdalor.gempacuacabmkg.internets;

import okhttp3.OkHttpClient;

/**
 * Holds a single OkHttpClient. Both the holder and the client are built on the first
 * getInstance() call and reused afterwards, so every request shares one connection pool.
 */
public class OkHttpSingleton {

    private static OkHttpSingleton ourInstance;

    private OkHttpClient mOkHttpClient;

    public static OkHttpSingleton getInstance() {
        if (ourInstance == null) {
            ourInstance = new OkHttpSingleton();
        }
        return ourInstance;
    }

    private OkHttpSingleton() {
        mOkHttpClient = new OkHttpClient.Builder().build();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
