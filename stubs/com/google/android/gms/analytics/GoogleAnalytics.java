/*
 * Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Analytics), not the real
 * SDK: makes Trackers (see Tracker: hits are logged, not sent).
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    private static final String TAG = "GoogleAnalytics";

    private GoogleAnalytics() {
    }

    /**
     * A new object on each call, unlike the real singleton.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    /**
     * A tracker for the given property ("UA-..." id).
     */
    public Tracker newTracker(String trackingId) {
        Log.d(TAG, "newTracker " + trackingId);
        return new Tracker(trackingId);
    }
}
