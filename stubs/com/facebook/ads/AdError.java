/*
 * Stand-in for com.facebook.ads.AdError (Facebook Audience Network), not the real SDK: the error
 * a stand-in load reports, with the message under both names the app reads.
 */
package com.facebook.ads;

/**
 * Why an ad load failed. Every stand-in load ends in NO_FILL, as on a device that gets no ad.
 */
public class AdError {

    static final AdError NO_FILL = new AdError("No fill");

    private final String mErrorMessage;

    AdError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * Same as getErrorMessage.
     */
    public String b() {
        return mErrorMessage;
    }
}
