/*
 * Binds seven views of a native ad item into the fields of AdFBNativeEffectItemWidget, looking up
 * each as a required view and casting it to the field's type, and clears all seven on unbind.
 * ButterKnife.bind(this) in that widget's init reaches this binder, so the item layout must
 * already be attached and must contain every id.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.ads.MediaView;

import vn.ephoto.valentine.frame.R;

public class AdFBNativeEffectItemWidget$$ViewBinder<T extends AdFBNativeEffectItemWidget> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when an id is missing, and castView fails when the view has
        // another type; each error names the field through the description string passed twice.
        target.mNativeAdIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_icon,
                "field 'mNativeAdIcon'"),R.id.native_ad_icon, "field 'mNativeAdIcon'");
        target.mNativeAdTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_title, "field 'mNativeAdTitle'"), R.id.native_ad_title, "field 'mNativeAdTitle'");
        target.mNativeAdMedia = (MediaView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_media, "field 'mNativeAdMedia'"), R.id.native_ad_media, "field 'mNativeAdMedia'");
        target.mNativeAdSocialContext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_social_context, "field 'mNativeAdSocialContext'"), R.id.native_ad_social_context, "field 'mNativeAdSocialContext'");
        target.mNativeAdBody = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_body, "field 'mNativeAdBody'"), R.id.native_ad_body, "field 'mNativeAdBody'");
        target.mNativeAdCallToAction = (Button) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'"), R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
        target.mLayoutAdChoices = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ad_choices_container, "field 'mLayoutAdChoices'"), R.id.ad_choices_container, "field 'mLayoutAdChoices'");
    }

    /**
     * Sets every bound field back to null so the widget holds no view references.
     */
    public void unbind(T target) {
        target.mNativeAdIcon = null;
        target.mNativeAdTitle = null;
        target.mNativeAdMedia = null;
        target.mNativeAdSocialContext = null;
        target.mNativeAdBody = null;
        target.mNativeAdCallToAction = null;
        target.mLayoutAdChoices = null;
    }
}
