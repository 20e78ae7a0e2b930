/*
 * Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics), not the real SDK: what
 * it is given is logged (android.util.Log, tag "Crashlytics") and not reported anywhere.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    /**
     * Logs a caught exception with its stack trace.
     */
    public static void logException(Throwable throwable) {
        Log.w(TAG, "logException " + throwable, throwable);
    }
}
