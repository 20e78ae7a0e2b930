/*
 * Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads), not the real SDK: the
 * callbacks under the names the app overrides. A failed load comes as a(int), which passes the
 * error code on to onAdFailedToLoad(int), so a listener gets it under either name. onAdLoaded(),
 * a() and b() are load callbacks and onAdClosed() the close of a shown ad; a stand-in load never
 * gets an ad, so those are never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * The load failed with the given error code. Calls onAdFailedToLoad.
     */
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void a() {
    }

    public void b() {
    }

    public void onAdClosed() {
    }
}
