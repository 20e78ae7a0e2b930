/*
 * Stand-in for com.google.android.gms.ads.formats.NativeAppInstallAd (Google Mobile Ads), not the
 * real SDK: the type of a loaded native app-install ad and its listener. No stand-in ad loads, so
 * there are no instances.
 */
package com.google.android.gms.ads.formats;

public abstract class NativeAppInstallAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
