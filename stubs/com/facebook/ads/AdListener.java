/*
 * Stand-in for com.facebook.ads.AdListener (Facebook Audience Network), not the real SDK: the
 * callbacks under the names the app overrides. a(Ad) = loaded, b(Ad) = clicked, c(Ad) = impression
 * logged; the error comes as a(Ad, AdError), which passes it on to onError(Ad, AdError) unless
 * overridden, so a listener gets it under either name.
 */
package com.facebook.ads;

public interface AdListener {

    /**
     * The ad loaded and can be shown.
     */
    void a(Ad ad);

    /**
     * The ad was clicked.
     */
    void b(Ad ad);

    /**
     * The ad logged an impression.
     */
    void c(Ad ad);

    /**
     * The load failed. Calls onError unless a listener overrides it.
     */
    default void a(Ad ad, AdError adError) {
        onError(ad, adError);
    }

    /**
     * The load failed (the name listeners that don't override a(Ad, AdError) use).
     */
    default void onError(Ad ad, AdError adError) {
    }
}
