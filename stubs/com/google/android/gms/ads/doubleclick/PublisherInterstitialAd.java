/*
 * Stand-in for com.google.android.gms.ads.doubleclick.PublisherInterstitialAd (Google Ad Manager /
 * DoubleClick), not the real SDK: a full-screen ad that never loads. loadAd reports
 * AdRequest.ERROR_CODE_NO_FILL to the listener's failure callback, posted on the main looper like
 * the real asynchronous load, and show() shows nothing, as the SDK does before a load.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class PublisherInterstitialAd {

    private static final String TAG = "PublisherInterstitialAd";

    private String mAdUnitId;
    private AdListener mAdListener;

    public PublisherInterstitialAd(Context context) {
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
    public void loadAd(PublisherAdRequest publisherAdRequest) {
        // No check that an ad unit id was set: the real SDK throws IllegalStateException when
        // loadAd comes before setAdUnitId.
        Log.d(TAG, "loadAd " + mAdUnitId + ": no fill");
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
     * Nothing was loaded, so nothing is shown.
     */
    public void show() {
        Log.w(TAG, "show " + mAdUnitId + ": the interstitial has not loaded");
    }
}
