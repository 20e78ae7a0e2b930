/*
 * Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads), not the real SDK: an ad's
 * width and height in dp. a is the 320x50 banner; g is the smart banner (full width, height
 * chosen by the ad, written -1 and -2).
 */
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Banner, 320x50 dp.
     */
    public static final AdSize a = new AdSize(320, 50);

    /**
     * Smart banner: the width of the screen, the height of the ad.
     */
    public static final AdSize g = new AdSize(-1, -2);

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
