/*
 * Stand-in for com.google.android.gms.iid.InstanceID (Google Play services Instance ID), not the
 * real SDK: tokens are made on the device, a random UUID for each sender and scope, kept in the
 * app's SharedPreferences file "com.google.android.gms.iid", so the app gets the same token every
 * time until its data is cleared.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String TAG = "InstanceID";

    private final SharedPreferences mPreferences;

    private InstanceID(Context context) {
        mPreferences = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * The token that lets authorizedEntity (a GCM sender id) reach this app for scope ("GCM").
     * Made on first request and kept.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        String key = authorizedEntity + "|" + scope;
        String token = mPreferences.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            mPreferences.edit().putString(key, token).commit();
            Log.i(TAG, "new token for " + key);
        }
        return token;
    }
}
