/*
 * Opens an in-app web page for the About screen, using the web view setup inherited from
 * BaseWebViewActivity, and provides a static launcher with a slide-in transition.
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

public class AboutActivity extends BaseWebViewActivity {
    private final String logTag = AboutActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The address from AppClient.getServerUrl gets three query parameters appended: location
        // and language come from AndroidUtils, and cat is a fixed category value.
        String url = AppClient.getServerUrl("http://serverapp.example/app-about.html") + "?location=" + AndroidUtils.getLocation(this)
                + "&language=" + AndroidUtils.getLanguage(this) + "&cat=583fa3d2c6649689798b4569";
        LogUtils.log(logTag, "url: " + url);
        // This must follow super.onCreate, because that is where the layout is inflated and
        // mWebView and mTitleName are bound.
        loadUrl(url);
        setTitleText(getString(R.string.about));
    }

    /**
     * overridePendingTransition exists only on Activity, so a non-Activity context still starts
     * the screen but without the slide animation.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_hide);
        }
    }
}
