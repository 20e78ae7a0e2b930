/*
 * Stand-in for com.facebook.ads.NativeAd (Facebook Audience Network), not the real SDK: a load
 * never gets an ad. It reports AdError "No fill" to the listener, posted on the main looper like
 * the real asynchronous load, so the app's error callback runs and its ad slot stays empty.
 * Members are the ones the app calls, under the names it calls them: a(MediaCacheFlag) and b()
 * load, a(AdListener) sets the listener, a(View, List) registers the views, d() icon, f() title,
 * g() body, h() call to action, i() social context.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    private static final String TAG = "NativeAd";

    private final String mPlacementId;
    private AdListener mAdListener;

    /**
     * Which media a load fetches ahead of showing the ad.
     */
    public enum MediaCacheFlag {
        f
    }

    /**
     * An image of a loaded ad. A stand-in ad never loads, so none is ever handed out.
     */
    public static class Image {
    }

    public NativeAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Same as setAdListener.
     */
    public void a(AdListener adListener) {
        setAdListener(adListener);
    }

    /**
     * Loads the ad, caching the given media.
     */
    public void a(MediaCacheFlag mediaCacheFlag) {
        b();
    }

    /**
     * Loads the ad. There is no ad to fill the placement, so the listener set at delivery time
     * gets the no-fill error.
     */
    public void b() {
        Log.d(TAG, "loadAd " + mPlacementId + ": no fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.a(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /**
     * The ad icon; none, since no ad was loaded.
     */
    public Image d() {
        return null;
    }

    /**
     * The ad title; none, since no ad was loaded.
     */
    public String f() {
        return null;
    }

    /**
     * The ad body text; none, since no ad was loaded.
     */
    public String g() {
        return null;
    }

    /**
     * The call-to-action label; none, since no ad was loaded.
     */
    public String h() {
        return null;
    }

    /**
     * The social context line; none, since no ad was loaded.
     */
    public String i() {
        return null;
    }

    /**
     * Would make the clickable views open the ad. Without a loaded ad there is nothing to open,
     * so the views are left as they are.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        Log.d(TAG, "registerViewForInteraction " + mPlacementId + ": no ad loaded");
    }

    /**
     * Same as registerViewForInteraction.
     */
    public void a(View view, List<View> clickableViews) {
        registerViewForInteraction(view, clickableViews);
    }

    /**
     * Would download the image into the view. A stand-in ad has no images, so the view is left
     * as it is.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        Log.d(TAG, "downloadAndDisplayImage: no image");
    }
}
