/*
 * Hosts one SyncAdapter shared by every instance of this service, created once under a lock in
 * onCreate with the application context and parallel syncs off, and handed to the sync framework
 * as a binder from onBind.
 */
package ixdalor.gempacuacabmkg.sinkronisasi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SyncsServices extends Service {
    private static SyncAdapter syncAdapter = null;
    private static final Object syncLock = new Object();
    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (syncLock){
            if (syncAdapter == null){
                syncAdapter = new SyncAdapter(this.getApplicationContext(), true, false);
            }
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
