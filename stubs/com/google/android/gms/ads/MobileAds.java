/*
 * Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads), not the real SDK:
 * initialising only logs the app id, as there is no ad service to set up.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    private static final String TAG = "MobileAds";

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        Log.d(TAG, "initialize " + applicationCode);
    }
}
