/*
 * Fills AdmobNativeWidget's sixteen view fields when ButterKnife binds it, and nulls them all
 * again on unbind. Each field is found by its R.id with findRequiredView and then cast to its
 * declared type with castView. A missing id or a view of the wrong type fails at bind time, with
 * the quoted field description in the error.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import vn.ephoto.valentine.frame.R;

public class AdmobNativeWidget$$ViewBinder<T extends AdmobNativeWidget> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // 'mAdmobAdContent'
    view = finder.findRequiredView(source, R.id.admobAppContent, "field 'mAdmobAdContent'");
    target.mAdmobAdContent = finder.castView(view, R.id.admobAppContent, "field 'mAdmobAdContent'");
    // 'mContentAdHeadLine'
    view = finder.findRequiredView(source, R.id.contentad_headline, "field 'mContentAdHeadLine'");
    target.mContentAdHeadLine = finder.castView(view, R.id.contentad_headline, "field 'mContentAdHeadLine'");
    // 'mContentAdImage'
    view = finder.findRequiredView(source, R.id.contentad_image, "field 'mContentAdImage'");
    target.mContentAdImage = finder.castView(view, R.id.contentad_image, "field 'mContentAdImage'");
    // 'mContentAdCallToAction'
    view = finder.findRequiredView(source, R.id.contentad_call_to_action, "field 'mContentAdCallToAction'");
    target.mContentAdCallToAction = finder.castView(view, R.id.contentad_call_to_action, "field 'mContentAdCallToAction'");
    // 'mContentAdBody'
    view = finder.findRequiredView(source, R.id.contentad_body, "field 'mContentAdBody'");
    target.mContentAdBody = finder.castView(view, R.id.contentad_body, "field 'mContentAdBody'");
    // 'mContentAdAdver'
    view = finder.findRequiredView(source, R.id.contentad_advertiser, "field 'mContentAdAdver'");
    target.mContentAdAdver = finder.castView(view, R.id.contentad_advertiser, "field 'mContentAdAdver'");
    // 'mContentAdLogo'
    view = finder.findRequiredView(source, R.id.contentad_logo, "field 'mContentAdLogo'");
    target.mContentAdLogo = finder.castView(view, R.id.contentad_logo, "field 'mContentAdLogo'");
    // 'mAdmobAppInstall'
    view = finder.findRequiredView(source, R.id.admobAppInstall, "field 'mAdmobAppInstall'");
    // From here the fields belong to the app-install ad view and its children, bound in the same
    // way.
    target.mAdmobAppInstall = finder.castView(view, R.id.admobAppInstall, "field 'mAdmobAppInstall'");
    // 'mAppInstallIcon'
    view = finder.findRequiredView(source, R.id.appinstall_app_icon, "field 'mAppInstallIcon'");
    target.mAppInstallIcon = finder.castView(view, R.id.appinstall_app_icon, "field 'mAppInstallIcon'");
    // 'mAppInstallHeadline'
    view = finder.findRequiredView(source, R.id.appinstall_headline, "field 'mAppInstallHeadline'");
    target.mAppInstallHeadline = finder.castView(view, R.id.appinstall_headline, "field 'mAppInstallHeadline'");
    // 'mAppInstallStar'
    view = finder.findRequiredView(source, R.id.appinstall_stars, "field 'mAppInstallStar'");
    target.mAppInstallStar = finder.castView(view, R.id.appinstall_stars, "field 'mAppInstallStar'");
    // 'mAppInstallBody'
    view = finder.findRequiredView(source, R.id.appinstall_body, "field 'mAppInstallBody'");
    target.mAppInstallBody = finder.castView(view, R.id.appinstall_body, "field 'mAppInstallBody'");
    // 'mAppInstallMedia'
    view = finder.findRequiredView(source, R.id.appinstall_media, "field 'mAppInstallMedia'");
    target.mAppInstallMedia = finder.castView(view, R.id.appinstall_media, "field 'mAppInstallMedia'");
    // 'mAppInstallPrice'
    view = finder.findRequiredView(source, R.id.appinstall_price, "field 'mAppInstallPrice'");
    target.mAppInstallPrice = finder.castView(view, R.id.appinstall_price, "field 'mAppInstallPrice'");
    // 'mAppInstallStore'
    view = finder.findRequiredView(source, R.id.appinstall_store, "field 'mAppInstallStore'");
    target.mAppInstallStore = finder.castView(view, R.id.appinstall_store, "field 'mAppInstallStore'");
    // 'mAppInstallCallToAction'
    view = finder.findRequiredView(source, R.id.appinstall_call_to_action, "field 'mAppInstallCallToAction'");
    // mAppInstallCallToAction is declared as a plain View, so it is assigned without a castView
    // step.
    target.mAppInstallCallToAction = view;
  }

  /**
   * Nulls each of the sixteen fields in the order they were bound, which drops the widget's
   * references to the inflated views.
   */
  @Override public void unbind(T target) {
    target.mAdmobAdContent = null;
    target.mContentAdHeadLine = null;
    target.mContentAdImage = null;
    target.mContentAdCallToAction = null;
    target.mContentAdBody = null;
    target.mContentAdAdver = null;
    target.mContentAdLogo = null;
    target.mAdmobAppInstall = null;
    target.mAppInstallIcon = null;
    target.mAppInstallHeadline = null;
    target.mAppInstallStar = null;
    target.mAppInstallBody = null;
    target.mAppInstallMedia = null;
    target.mAppInstallPrice = null;
    target.mAppInstallStore = null;
    target.mAppInstallCallToAction = null;
  }
}
