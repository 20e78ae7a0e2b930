/*
 * Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services), not the
 * real SDK: the result code GoogleApiAvailability answers with.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    /**
     * Play services are there and usable.
     */
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
