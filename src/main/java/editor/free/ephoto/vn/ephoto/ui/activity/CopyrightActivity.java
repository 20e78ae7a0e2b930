package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import vn.ephoto.valentine.frame.R;

public class CopyrightActivity extends BaseWebViewActivity {
    private final String tag = CopyrightActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The country and language values are appended as returned, without URL encoding; for
        // example, country US and language en give location=US&language=en before the cat
        // parameter.
        String url = AppClient.getServerUrl("http://appserver.example/app-copyright.html?location=")
                + AndroidUtils.getCountryCode(this) + "&language=" + AndroidUtils.getLanguage(
                this) + "&cat=583fa3d2c6649689798b4569";
        LogUtils.log(tag, "url: " + url);
        loadUrl(url);
        setTitleText(getString(R.string.copyright));
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, CopyrightActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_hide);
        }
    }
}
