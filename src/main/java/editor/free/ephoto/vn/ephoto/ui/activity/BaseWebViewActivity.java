/*
 * Hosts a single WebView screen with a title bar and a loading indicator, and is used as-is by
 * subclasses such as the About screen. Subclasses call loadUrl and setTitleText after
 * super.onCreate. The inner client keeps link navigation inside the WebView and shows the progress
 * bar from page start to page finish. The back key walks web history before leaving the screen.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import vn.ephoto.valentine.frame.R;

public class BaseWebViewActivity extends BaseActivity {

    @Bind(R.id.titleName)
    TextView mTitleName;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.webview_main;
    }

    @Override
    protected int getFragmentContainerId() {
        // This screen hosts no fragments, so the FragmentStack built in BaseActivity receives
        // container id 0.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The client is set after super.onCreate because mWebView is bound there, and a client set
        // at this point exists before any subclass calls loadUrl.
        mWebView.setWebViewClient(new MyWebViewClient());

        setStatusBarColor(R.color.colorPrimary);
    }

    protected void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    protected void setTitleText(String text) {
        mTitleName.setText(text);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through web history. Only when there is none does it fall
        // through to the default behaviour, which leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every clicked link itself instead of handing
            // it to another app.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is shown for each page start, including links followed inside the view, and
            // hidden again when that page finishes.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
