/*
 * Stand-in for io.fabric.sdk.android.Fabric (Fabric), not the real SDK: with() logs the kits it is
 * given (android.util.Log, tag "Fabric"); nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static final String TAG = "Fabric";

    private Fabric() {
    }

    /**
     * Only logs each kit's class; the real Fabric.with also initializes the kits and returns a
     * Fabric.
     */
    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i(TAG, "with " + kit.getClass().getName());
        }
    }
}
