/*
 * Stand-in for com.google.android.gms.analytics.HitBuilders (Google Analytics), not the real SDK:
 * builds a hit as the map of named values that Tracker.send takes. A timing
 * hit has b(String) its category, a(String) its variable and setValue(long) its time in ms.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    private HitBuilders() {
    }

    /**
     * A timing hit.
     */
    public static class TimingBuilder {

        /**
         * Keys are plain names here, not the real builder's ampersand-prefixed parameter keys, so
         * maps from the two differ.
         */
        private final Map<String, String> mParams = new HashMap<>();

        public TimingBuilder() {
            mParams.put("type", "timing");
        }

        /**
         * Sets the category.
         */
        public TimingBuilder b(String category) {
            mParams.put("category", category);
            return this;
        }

        /**
         * Sets the variable (what was timed).
         */
        public TimingBuilder a(String variable) {
            mParams.put("variable", variable);
            return this;
        }

        /**
         * Sets the time taken, in ms.
         */
        public TimingBuilder setValue(long value) {
            mParams.put("time", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mParams);
        }
    }
}
