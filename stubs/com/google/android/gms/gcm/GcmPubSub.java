/*
 * Stand-in for com.google.android.gms.gcm.GcmPubSub (Google Cloud Messaging), not the real SDK:
 * there is no server, so subscribe records the topic on the device: logged (tag "GcmPubSub") and
 * added to the string set "topics" of the app's SharedPreferences file
 * "com.google.android.gms.gcm.GcmPubSub". A topic is recorded once however often it is
 * subscribed.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class GcmPubSub {

    private static final String TAG = "GcmPubSub";

    private final SharedPreferences mPreferences;

    private GcmPubSub(Context context) {
        mPreferences = context.getSharedPreferences("com.google.android.gms.gcm.GcmPubSub", Context.MODE_PRIVATE);
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub(context);
    }

    /**
     * Subscribes the app holding registrationToken to topic ("/topics/...").
     */
    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        // No topic-name check: the real subscribe throws IllegalArgumentException for a name not
        // of the form /topics/..., while this one records any string.
        Set<String> topics = new HashSet<>(mPreferences.getStringSet("topics", new HashSet<String>()));
        topics.add(topic);
        mPreferences.edit().putStringSet("topics", topics).commit();
        Log.i(TAG, "subscribe " + topic);
    }
}
