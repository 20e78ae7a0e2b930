/*
 * Stand-in for com.google.android.gms.iid.InstanceIDListenerService (Google Play services
 * Instance ID), not the real SDK: a Service that the system starts (intent action
 * "com.google.android.gms.iid.InstanceID") when the app's tokens must be fetched again. Each start
 * calls onTokenRefresh on the main thread, then the service stops.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    /**
     * The tokens are no longer valid; the app fetches new ones with InstanceID.getToken.
     */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
