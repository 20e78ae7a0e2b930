/*
 * Stand-in for com.google.android.gms.ads.NativeExpressAdView (Google Mobile Ads), not the real
 * SDK: a plain FrameLayout (layouts inflate it) for an express ad. A load (loadAd, or a(AdRequest)
 * as the app also calls it) never gets an ad: the listener's failure callback gets
 * AdRequest.ERROR_CODE_NO_FILL, posted on the main looper like the real asynchronous load, and
 * the view stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    private static final String TAG = "NativeExpressAdView";

    private final VideoController mVideoController = new VideoController();
    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener;
    private VideoOptions mVideoOptions;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    /**
     * The layout's adSize and adUnitId attributes are not read here, unlike the real view, so both
     * stay null until their setters are called.
     */
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public void setVideoOptions(VideoOptions videoOptions) {
        mVideoOptions = videoOptions;
    }

    /**
     * The controller of the ad's video. The view never holds an ad, so it reports no video.
     */
    public VideoController getVideoController() {
        return mVideoController;
    }

    /**
     * There is no ad to fill the unit, so the listener set at delivery time gets the no-fill
     * error.
     */
    public void loadAd(AdRequest adRequest) {
        // Nothing is checked: the real view throws IllegalStateException when the ad size or ad
        // unit id is unset at loadAd.
        Log.d(TAG, "loadAd " + mAdUnitId + " " + mAdSize + " " + adRequest + " " + mVideoOptions + ": no fill");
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
     * Same as loadAd.
     */
    public void a(AdRequest adRequest) {
        loadAd(adRequest);
    }
}
