/*
 * Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics), not the real SDK:
 * nothing is sent anywhere. Each hit is kept, in the order sent, with the tracking id added as
 * "&tid", and logged under the tag "Tracker".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Tracker";

    private final String mTrackingId;
    private final List<Map<String, String>> mHits = new ArrayList<>();

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    /**
     * Records the hit. Callers may send from any thread.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", mTrackingId);
        synchronized (mHits) {
            mHits.add(hit);
        }
        Log.i(TAG, "hit " + hit);
    }
}
