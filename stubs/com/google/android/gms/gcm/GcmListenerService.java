/*
 * Stand-in for com.google.android.gms.gcm.GcmListenerService (Google Cloud Messaging), not the
 * real SDK: a Service that takes a downstream message as the Intent it is started with (the
 * "com.google.android.c2dm.intent.RECEIVE" intent GCM delivers). The extras are the message:
 * "from" is the sender and the rest is the data handed to onMessageReceived. Each start delivers
 * its message on the main thread (the real SDK uses a worker thread), then the service stops.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    /**
     * A message arrived from the sender "from" (a sender id or "/topics/...").
     */
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start intent is taken as a message, whatever it holds; the real service also tells
        // of deleted messages and send events.
        Bundle data = intent.getExtras();
        String from = data.getString("from");
        data.remove("from");
        onMessageReceived(from, data);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
