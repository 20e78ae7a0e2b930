/*
 * Web view screen for the about page: onCreate builds a URL from the server base plus the device
 * country code and language, then logs it, loads it and sets the about title.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.os.Bundle;

import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import vn.ephoto.valentine.frame.R;

public class Ephoto360WebViewActivity extends BaseWebViewActivity {
    private final String tag = Ephoto360WebViewActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values go into the query unencoded; for example, country US and language en end the
        // URL with location=US&language=en.
        String url = AppClient.getServerUrl("http://appserver.example/app-about.html?location=")
                + AndroidUtils.getCountryCode(this) + "&language=" + AndroidUtils.getLanguage(
                this);
        LogUtils.log(tag, "url: " + url);
        loadUrl(url);
        setTitleText(getString(R.string.about));
    }
}
