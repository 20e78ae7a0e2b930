/*
 * Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads), not the real SDK: a loader
 * for native app-install and content ads that never gets one. loadAd reports
 * AdRequest.ERROR_CODE_NO_FILL to the listener given to withAdListener, posted on the main looper
 * like the real asynchronous load; the ad-loaded listeners are never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {

    private static final String TAG = "AdLoader";

    private final String mAdUnitId;
    private final AdListener mAdListener;

    private AdLoader(String adUnitId, AdListener adListener) {
        mAdUnitId = adUnitId;
        mAdListener = adListener;
    }

    /**
     * There is no ad to fill the unit, so the listener gets the no-fill error.
     */
    public void loadAd(AdRequest adRequest) {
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

    public static class Builder {

        private final String mAdUnitId;
        private AdListener mAdListener;

        public Builder(Context context, String adUnitId) {
            mAdUnitId = adUnitId;
        }

        /**
         * Would take app-install ads; none ever loads, so the listener is not kept.
         */
        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        /**
         * Would take content ads; none ever loads, so the listener is not kept.
         */
        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions nativeAdOptions) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            mAdListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(mAdUnitId, mAdListener);
        }
    }
}
