/*
 * Stand-in for com.facebook.ads.AdChoicesView (Facebook Audience Network), not the real SDK: a
 * plain LinearLayout standing where the AdChoices icon of an ad goes. A stand-in ad has no
 * AdChoices link, so it stays empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdChoicesView extends LinearLayout {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
