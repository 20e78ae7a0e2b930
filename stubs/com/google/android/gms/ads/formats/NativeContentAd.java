/*
 * Stand-in for com.google.android.gms.ads.formats.NativeContentAd (Google Mobile Ads), not the
 * real SDK: the type of a loaded native content ad and its listener. No stand-in ad loads, so
 * there are no instances.
 */
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
