package ixdalor.gempacuacabmkg.presenter;

import android.content.Context;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.callback.DeleteContract.DeleteView;
import ixdalor.gempacuacabmkg.util.NetworkChecker;

/**
 * Checks network connectivity and reports the result to the view.
 */
public class ConnectionPresenter {

    private Context context;
    private DeleteView view;
    private NetworkChecker checker;

    public ConnectionPresenter(DeleteView view) {
        this.view = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * A new NetworkChecker uses the current context, so setContext must run first. When connected,
     * the view gets requestSync; otherwise it gets the connection-failure message.
     */
    public void checkConnection() {
        checker = new NetworkChecker(context);
        if (checker.isConnected()) {
            view.requestSync();
        } else {
            view.showMessage(R.string.toast_ok_koneksi_gagal);
        }
    }
}
