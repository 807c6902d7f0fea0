/*
 * Reports whether the device currently has a connected network, using the Android connectivity
 * service obtained once in the constructor.
 */
package ixdalor.gempacuacabmkg.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    private Context context;
    ConnectivityManager connectivityManager = null;
    NetworkInfo networkInfo = null;
    boolean connected = false;

    public NetworkChecker(Context context) {
        this.context = context;
        // Looked up once here and reused on every isConnected call.
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        // Re-queried on each call, so the result reflects the network state at call time rather
        // than at construction.
        networkInfo = connectivityManager.getActiveNetworkInfo();

        // A null result means there is no active network; both that case and a present but
        // unconnected network return false.
        if (networkInfo != null && networkInfo.isConnected())
            return (connected = true);
        else
            return (connected = false);
    }
}
