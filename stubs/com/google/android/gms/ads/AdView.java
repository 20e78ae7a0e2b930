/*
 * Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads), not the real SDK: a plain
 * FrameLayout for a banner. A load never gets an ad: the listener's failure callback gets
 * AdRequest.ERROR_CODE_NO_FILL, posted on the main looper like the real asynchronous load, and
 * the view stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private static final String TAG = "AdView";

    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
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
        // An unset ad size or ad unit id only logs as null here, unlike Google Mobile Ads, whose
        // loadAd throws IllegalStateException without them.
        Log.d(TAG, "loadAd " + mAdUnitId + " " + mAdSize + " " + adRequest + ": no fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.a(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
