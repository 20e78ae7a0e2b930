/*
 * Stand-in for com.google.android.gms.analytics.HitBuilders (Google Analytics), not the real SDK:
 * builds a hit as the map of Measurement Protocol parameters that Tracker.send takes. A timing
 * hit has b(String) its category, a(String) its variable and setValue(long) its time in ms.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    private HitBuilders() {
    }

    /**
     * A user timing hit ("&t" = "timing").
     */
    public static class TimingBuilder {

        private final Map<String, String> mParams = new HashMap<>();

        public TimingBuilder() {
            mParams.put("&t", "timing");
        }

        /**
         * Sets the category.
         */
        public TimingBuilder b(String category) {
            mParams.put("&utc", category);
            return this;
        }

        /**
         * Sets the variable (what was timed).
         */
        public TimingBuilder a(String variable) {
            mParams.put("&utv", variable);
            return this;
        }

        /**
         * Sets the time taken, in ms.
         */
        public TimingBuilder setValue(long value) {
            mParams.put("&utt", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mParams);
        }
    }
}
