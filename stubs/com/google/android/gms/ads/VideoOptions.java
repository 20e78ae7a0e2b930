/*
 * Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads), not the real SDK: the
 * video settings of an ad request. Builder.a(boolean) says whether videos start muted.
 */
package com.google.android.gms.ads;

public final class VideoOptions {

    private final boolean mStartMuted;

    private VideoOptions(boolean startMuted) {
        mStartMuted = startMuted;
    }

    @Override
    public String toString() {
        return "VideoOptions(startMuted=" + mStartMuted + ")";
    }

    public static final class Builder {

        private boolean mStartMuted = true;

        /**
         * Sets whether videos start muted.
         */
        public Builder a(boolean startMuted) {
            mStartMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(mStartMuted);
        }
    }
}
