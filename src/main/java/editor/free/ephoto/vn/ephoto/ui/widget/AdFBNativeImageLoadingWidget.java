/*
 * Builds the view for a native ad shown while an image loads. It fills itself with one inflated
 * item and uses ButterKnife to bind the item's title, media, body, button and AdChoices container.
 * The shown code loads no ad and sets no content on these views.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.ads.MediaView;

import vn.ephoto.valentine.frame.R;

public class AdFBNativeImageLoadingWidget extends LinearLayout {
    private final String tag = AdFBNativeImageLoadingWidget.class.getSimpleName();

    @Bind(R.id.native_ad_title)
    TextView nativeAdTitle;

    @Bind(R.id.native_ad_media)
    MediaView nativeAdMedia;

    @Bind(R.id.native_ad_body)
    TextView nativeAdBody;

    @Bind(R.id.native_ad_call_to_action)
    Button nativeAdCallToAction;

    @Bind(R.id.ad_choices_container)
    LinearLayout mLayoutAddChoices;

    private LinearLayout loadingItemView;

    public AdFBNativeImageLoadingWidget(Context context) {
        super(context);
        init();
    }

    public AdFBNativeImageLoadingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdFBNativeImageLoadingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with this widget as parent for its layout params but not attached, so it can be
        // added below filling both directions.
        loadingItemView = (LinearLayout) inflater.inflate(R.layout.fb_native_image_loading_item_view, this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Removing first leaves the item as the only child, so the ButterKnife lookups resolve
        // inside it.
        removeAllViews();
        addView(loadingItemView, params);
        ButterKnife.bind(this);
    }
}
