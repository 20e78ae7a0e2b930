/*
 * Fetches a GCM registration token for the configured sender id and subscribes it to the "globals"
 * topic and to a topic named after the device language. It records in the default
 * SharedPreferences whether this succeeded. The work runs on the IntentService worker thread, so
 * the blocking token and subscribe calls stay off the main thread.
 */
package editor.free.ephoto.vn.ephoto.commons.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;

import vn.ephoto.valentine.frame.R;

public class RegisterIntentService extends IntentService {

    private static ArrayList<String> topics = new ArrayList<>();

    public RegisterIntentService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        topics.add("globals");

        String languageCode = AndroidUtils.getLanguageCode(this);
        topics.add(languageCode);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // Any exception from getToken or subscribeTopics skips the remaining steps and sets
            // SENT_TOKEN_TO_SERVER to false.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);

            LogUtils.log("RegIntentService", "GCM Registration Token received");

            sendRegistrationToServer(token);

            subscribeTopics(token);

            sharedPreferences.edit().putBoolean("SENT_TOKEN_TO_SERVER", true).apply();
        } catch (Exception e) {
            LogUtils.log("RegIntentService", "Failed to complete token refresh " + e.getMessage());
            sharedPreferences.edit().putBoolean("SENT_TOKEN_TO_SERVER", false).apply();
        }
    }

    private void sendRegistrationToServer(String token) {
    }

    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : topics) {
            // Each topic name is prefixed to form the topic path; for a language code of "en" the
            // path is "/topics/en".
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
