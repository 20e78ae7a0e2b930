/*
 * Stand-in for com.google.android.gms.ads.VideoController (Google Mobile Ads), not the real SDK:
 * the video of an ad view. b() says whether the ad has video; a stand-in ad never loads, so it
 * has none and the lifecycle callbacks are never called.
 */
package com.google.android.gms.ads;

public final class VideoController {

    private VideoLifecycleCallbacks mVideoLifecycleCallbacks;

    /**
     * Told of the video's playback; d() when it has played to the end.
     */
    public abstract static class VideoLifecycleCallbacks {
        public void d() {
        }
    }

    VideoController() {
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        mVideoLifecycleCallbacks = callbacks;
    }

    /**
     * Whether the loaded ad has a video: no ad, no video.
     */
    public boolean b() {
        return false;
    }
}
