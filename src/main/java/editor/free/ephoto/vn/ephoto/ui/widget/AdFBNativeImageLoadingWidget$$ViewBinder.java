/*
 * Binds five views of the image loading ad layout into AdFBNativeImageLoadingWidget's fields on
 * bind and nulls them on unbind; ButterKnife.bind(this) in that widget reaches this binder.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.ads.MediaView;

import vn.ephoto.valentine.frame.R;

public class AdFBNativeImageLoadingWidget$$ViewBinder<T extends AdFBNativeImageLoadingWidget>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a missing id fails the bind, and castView rejects a view of
        // another type; the description string names the field in either error.
        target.nativeAdTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_title,
                "field 'nativeAdTitle'"), R.id.native_ad_title, "field 'nativeAdTitle'");
        target.nativeAdMedia = (MediaView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_media,
                "field 'nativeAdMedia'"), R.id.native_ad_media, "field 'nativeAdMedia'");
        target.nativeAdBody = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_body,
                "field 'nativeAdBody'"), R.id.native_ad_body, "field 'nativeAdBody'");
        target.nativeAdCallToAction = (Button) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_call_to_action,
                "field 'nativeAdCallToAction'"), R.id.native_ad_call_to_action, "field 'nativeAdCallToAction'");
        // The field name mLayoutAddChoices is used as it stands here and in the widget, and the
        // two must match for this assignment to compile.
        target.mLayoutAddChoices = (LinearLayout)
                finder.castView((View) finder.findRequiredView(source, R.id.ad_choices_container,
                        "field 'mLayoutAddChoices'"), R.id.ad_choices_container, "field 'mLayoutAddChoices'");
    }

    /**
     * Clears all five references.
     */
    public void unbind(T target) {
        target.nativeAdTitle = null;
        target.nativeAdMedia = null;
        target.nativeAdBody = null;
        target.nativeAdCallToAction = null;
        target.mLayoutAddChoices = null;
    }
}
