/*
 * Wires the web view screen's title, web view and progress bar for ButterKnife. bind looks up and
 * casts each view into its field, and unbind nulls all three.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

/**
 * ButterKnife binder for BaseWebViewActivity. All three views are required.
 */
public class BaseWebViewActivity$$ViewBinder<T extends BaseWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted field name if the id is absent from the layout, and
    // castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.titleName, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.titleName, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the web view and its screen be released after unbinding.
    target.mTitleName = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
