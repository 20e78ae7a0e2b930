/*
 * Stand-in for com.google.android.gms.ads.formats.MediaView (Google Mobile Ads), not the real SDK:
 * a plain FrameLayout (layouts inflate it) where a native ad's image or video goes. No stand-in
 * ad loads, so it stays empty.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
