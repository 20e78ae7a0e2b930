/*
 * Stand-in for com.google.android.gms.ads.doubleclick.PublisherAdView (Google Ad Manager /
 * DoubleClick), not the real SDK: a plain FrameLayout for an Ad Manager banner. A load never gets
 * an ad: the listener's failure callback gets AdRequest.ERROR_CODE_NO_FILL, posted on the main
 * looper like the real asynchronous load, and the view stays empty.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.Arrays;

public class PublisherAdView extends FrameLayout {

    private static final String TAG = "PublisherAdView";

    private AdSize[] mAdSizes;
    private String mAdUnitId;
    private AdListener mAdListener;

    public PublisherAdView(Context context) {
        super(context);
    }

    /**
     * The sizes the ad may have.
     */
    public void setAdSizes(AdSize... adSizes) {
        mAdSizes = adSizes;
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
        // The ad unit id and sizes are not checked: the real view throws IllegalStateException
        // when either is unset at loadAd.
        Log.d(TAG, "loadAd " + mAdUnitId + " " + Arrays.toString(mAdSizes) + ": no fill");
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
