/*
 * Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads), not the real SDK: a
 * full-screen ad that never loads. loadAd reports AdRequest.ERROR_CODE_NO_FILL to the listener's
 * failure callback, posted on the main looper like the real asynchronous load; a() (is loaded)
 * answers false and show(), or b() as the app also calls it, shows nothing, as the SDK does
 * before a load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private String mAdUnitId;
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * There is no ad to fill the unit, so the listener set at delivery time gets the no-fill
     * error.
     */
    public void loadAd(AdRequest adRequest) {
        // No check that an ad unit id was set: the real SDK throws IllegalStateException when
        // loadAd is called before setAdUnitId, while here a null id is just logged.
        Log.d(TAG, "loadAd " + mAdUnitId + " " + adRequest + ": no fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.a(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /**
     * Whether an ad is loaded and can be shown: never.
     */
    public boolean a() {
        return false;
    }

    /**
     * Nothing was loaded, so nothing is shown.
     */
    public void show() {
        Log.w(TAG, "show " + mAdUnitId + ": the interstitial has not loaded");
    }

    /**
     * Same as show.
     */
    public void b() {
        show();
    }
}
