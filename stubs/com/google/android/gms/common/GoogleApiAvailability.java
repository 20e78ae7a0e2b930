/*
 * Stand-in for com.google.android.gms.common.GoogleApiAvailability (Google Play services), not the
 * real SDK: the stand-ins of this folder are the Play services, always there, so the check answers
 * ConnectionResult.SUCCESS. The error dialog is a plain one saying the code.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability sInstance = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return sInstance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * Whether the user could fix the error (by installing or updating Play services). Nothing
     * here can be installed, so no error is.
     */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        // A dialog is built for any code, SUCCESS included; the real method gives null for codes
        // it has no dialog for.
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
