/*
 * Stand-in for com.facebook.ads.NativeAdsManager (Facebook Audience Network), not the real SDK: a
 * batch load never gets an ad. It reports AdError "No fill" to the listener's onAdError, posted on
 * the main looper like the real asynchronous load. a() is the number of ads loaded (none), and
 * nextNativeAd() hands out the next loaded ad (none: null).
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class NativeAdsManager {

    private static final String TAG = "NativeAdsManager";

    private final String mPlacementId;
    private final int mNumAdsRequested;
    private Listener mListener;

    /**
     * Told once when a batch load ends.
     */
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        mPlacementId = placementId;
        mNumAdsRequested = numAdsRequested;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Asks for up to the requested number of ads. There is no ad to fill the placement, so the
     * listener set at delivery time gets the no-fill error.
     */
    public void loadAds(NativeAd.MediaCacheFlag mediaCacheFlag) {
        Log.d(TAG, "loadAds " + mPlacementId + " x" + mNumAdsRequested + ": no fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdError(AdError.NO_FILL);
                }
            }
        });
    }

    /**
     * The number of distinct ads loaded: none.
     */
    public int a() {
        return 0;
    }

    /**
     * The next of the loaded ads, or null when there is none, as no ad is ever loaded.
     */
    public NativeAd nextNativeAd() {
        return null;
    }
}
