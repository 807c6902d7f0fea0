package ixdalor.gempacuacabmkg.sinkronisasi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// This is a service that invokes the method in the Authenticator class.
public class AuthenticatorServis extends Service{
    private Authenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        // onBind returns this Authenticator's binder, so it is built here before any client can
        // bind.
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
