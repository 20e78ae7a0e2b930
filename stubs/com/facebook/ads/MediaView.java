/*
 * Stand-in for com.facebook.ads.MediaView (Facebook Audience Network), not the real SDK: a plain
 * FrameLayout (layouts inflate it) that would show a native ad's cover image or video. A stand-in
 * ad has no media, so it stays empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the ad's media. A stand-in ad carries none, so the view keeps no content.
     */
    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
    }
}
