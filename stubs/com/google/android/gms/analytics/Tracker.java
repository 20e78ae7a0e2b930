/*
 * Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics), not the real SDK:
 * nothing is sent anywhere. Each hit is logged under the tag "Tracker", with the tracking id added
 * as "trackingId".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Tracker";

    private final String mTrackingId;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("trackingId", mTrackingId);
        Log.i(TAG, "hit " + hit);
    }
}
