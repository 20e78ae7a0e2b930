/*
 * When the instance ID token is refreshed, starts RegisterIntentService to fetch the new token and
 * subscribe it to topics again.
 */
package editor.free.ephoto.vn.ephoto.commons.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class CustomInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegisterIntentService.class);
        startService(intent);
    }
}
