/*
 * Stand-in for the FiftyShadesOf library (florent37), not the real library: marks views as
 * placeholders while their content loads by fading them in and out, and stops that again.
 */
package com.github.florent37.fiftyshadesof;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class FiftyShadesOf {

    private final Context mContext;
    private View[] mViews = new View[0];

    private FiftyShadesOf(Context context) {
        mContext = context;
    }

    public static FiftyShadesOf a(Context context) {
        return new FiftyShadesOf(context);
    }

    /**
     * The views to act on.
     */
    public FiftyShadesOf a(View... views) {
        mViews = views;
        return this;
    }

    /**
     * Starts fading the views between full and low opacity, until stopped.
     */
    public FiftyShadesOf a() {
        int duration = mContext.getResources().getInteger(android.R.integer.config_longAnimTime);
        for (View view : mViews) {
            AlphaAnimation animation = new AlphaAnimation(1f, 0.4f);
            animation.setDuration(duration);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            view.startAnimation(animation);
        }
        return this;
    }

    /**
     * Stops the fading, which leaves the views fully opaque.
     */
    public FiftyShadesOf b() {
        for (View view : mViews) {
            view.clearAnimation();
        }
        return this;
    }
}
