/*
 * Copies views from the source into AdFBNativeCategorySmallWidget's bound fields, for
 * ButterKnife.bind, and clears them again in unbind.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.ads.MediaView;

import vn.ephoto.valentine.frame.R;

public class AdFBNativeCategorySmallWidget$$ViewBinder<T extends AdFBNativeCategorySmallWidget>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, which fails with a message naming the field
        // when the id is missing, so every bound id must exist in the inflated layout.
        target.mLayoutRoot = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rootMediaView, "field 'mLayoutRoot'"), R.id.rootMediaView, "field 'mLayoutRoot'");
        // mNativeAdTitle is bound to the native_ad_body id, matching its @Bind annotation.
        target.mNativeAdTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_body, "field 'mNativeAdTitle'"), R.id.native_ad_body, "field 'mNativeAdTitle'");
        target.mNativeAdMedia = (MediaView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_media, "field 'mNativeAdMedia'"), R.id.native_ad_media, "field 'mNativeAdMedia'");
        target.mNativeAdCallToAction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'"), R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
        target.mLayoutAdChoices = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ad_choices_container, "field 'mLayoutAdChoices'"), R.id.ad_choices_container, "field 'mLayoutAdChoices'");
        // mRootView needs no cast because the field is a plain View.
        target.mRootView = (View) finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls every bound field, so the target stops referencing the views.
        target.mLayoutRoot = null;
        target.mNativeAdTitle = null;
        target.mNativeAdMedia = null;
        target.mNativeAdCallToAction = null;
        target.mLayoutAdChoices = null;
        target.mRootView = null;
    }
}
