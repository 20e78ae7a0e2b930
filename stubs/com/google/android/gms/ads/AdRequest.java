/*
 * Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads), not the real SDK: a
 * request and its builder. Builder.b(String) adds a test device; a() and build() make the request.
 * ERROR_CODE_NO_FILL is the code every stand-in load fails with.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {

    /**
     * The request was fine but there was no ad to fill it.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<String> mTestDevices;

    private AdRequest(List<String> testDevices) {
        mTestDevices = testDevices;
    }

    @Override
    public String toString() {
        return "AdRequest" + mTestDevices;
    }

    public static final class Builder {

        private final List<String> mTestDevices = new ArrayList<>();

        /**
         * Adds a test device id.
         */
        public Builder b(String deviceId) {
            mTestDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(mTestDevices));
        }

        /**
         * Same as build.
         */
        public AdRequest a() {
            return build();
        }
    }
}
