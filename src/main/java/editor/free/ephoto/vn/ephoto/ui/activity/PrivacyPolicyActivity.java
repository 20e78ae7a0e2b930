/*
 * Shows the privacy policy in the inherited web view and titles the screen. The URL is built from
 * the server base, the device's country and language codes, and a fixed cat value.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import vn.ephoto.valentine.frame.R;

public class PrivacyPolicyActivity extends BaseWebViewActivity {
    private final String logTag = AboutActivity.class.getSimpleName();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The country code is appended directly, relying on the base ending in "location=".
        String url = AppClient.getServerUrl("http://serverapp.example/app-policy.html?location=")
                + AndroidUtils.getCountryCode(this)
                + "&language="
                + AndroidUtils.getLanguageCode(this)
                + "&cat=583fa3d2c6649689798b4569";
        LogUtils.debug(logTag, "url: " + url);
        loadUrl(url);
        setTitleText(getString(R.string.privary));
    }

    /**
     * No launch flags, so each call stacks a new instance; the right-side enter animation applies
     * only to Activity callers.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right,
                    R.anim.activity_hide);
        }
    }
}
