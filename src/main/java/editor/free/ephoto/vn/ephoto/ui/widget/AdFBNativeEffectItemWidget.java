/*
 * Shows a Facebook native ad inside an effect grid item. Construction inflates the container and
 * adds the item view at a height near half the screen width. It then binds the item's seven
 * children with ButterKnife and, when a FAN timeline advertise is stored, builds a NativeAd with a
 * listener. Nothing loads until loadFacebookAd is called. That call binds the preloader's ad at
 * once when one exists, and otherwise starts the built ad, whose listener callback a later fills
 * the views through bindAdViews.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import vn.ephoto.valentine.frame.R;

public class AdFBNativeEffectItemWidget extends FrameLayout {
    private final String tag = AdFBNativeEffectItemWidget.class.getSimpleName();

    @Bind(R.id.native_ad_icon)
    ImageView mNativeAdIcon;

    @Bind(R.id.native_ad_title)
    TextView mNativeAdTitle;

    @Bind(R.id.native_ad_media)
    MediaView mNativeAdMedia;

    @Bind(R.id.native_ad_social_context)
    TextView mNativeAdSocialContext;

    @Bind(R.id.native_ad_body)
    TextView mNativeAdBody;

    @Bind(R.id.native_ad_call_to_action)
    Button mNativeAdCallToAction;

    @Bind(R.id.ad_choices_container)
    LinearLayout mLayoutAdChoices;

    /**
     * Null until init finds an advertise or loadFacebookAd takes one from the preloader.
     */
    private NativeAd nativeAd;
    private LinearLayout adItemView;

    /**
     * Registered as the ad's interaction view in bindAdViews.
     */
    LinearLayout rootLayout;

    public AdFBNativeEffectItemWidget(Context context) {
        super(context);
        init();
    }

    public AdFBNativeEffectItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdFBNativeEffectItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.native_ad_without_card_layout, this);
        rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        adItemView = (LinearLayout) inflater.inflate(R.layout.fb_native_effect_item_view, rootLayout, false);

        // The cast requires an Activity context. Integer halving happens before the subtraction: a
        // width of 1080 and an item_margin of 16 px give 540 - 24 = 516, and an odd width of 1081
        // halves to 540 as well.
        int widthScreen = AndroidUtils.getScreenSize((Activity) getContext())[0];
        int heightView = (int) (widthScreen / 2 - 1.5 * getResources().getDimension(R.dimen.item_margin));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightView);
       rootLayout.addView(adItemView, params);

        // Binding must follow addView, since the seven ids live in adItemView.
        ButterKnife.bind(this);

        // The ad is only built here; loading waits for loadFacebookAd. Without a FAN timeline
        // advertise, nativeAd stays null.
        AdvertiseItem advertiseItem = PrefUtils.getInstance(getContext()).getFanTimelineAdvertise();
        if (advertiseItem != null) {
            String code = advertiseItem.getCode();
            nativeAd = new NativeAd(getContext(), code);
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Any exception from the report is swallowed, so the log line below still
                    // runs.
                    try {
                        Crashlytics.logException(new Exception(adError.b()));
                    } catch (Exception e) {}
                    LogUtils.log(tag, "error: " + adError.b());
                }

                @Override
                public void a(Ad ad) {
                    bindAdViews();
                }

                @Override
                public void b(Ad ad) {

                }

                @Override
                public void c(Ad ad) {

                }
            });
        }
    }

    private void bindAdViews() {
        LogUtils.log(tag, "Ad loaded");
        if(getContext() == null) {
            return;
        }

        mNativeAdTitle.setText(nativeAd.f());
        mNativeAdSocialContext.setText(nativeAd.i());

        // Fall back to the title when the body is empty
        String bodyText = nativeAd.g();
        // Both null and empty bodies fall back to the title text, while a body made only of spaces
        // is kept as it is.
        if (bodyText == null || bodyText.equals("")) {
            bodyText = nativeAd.f();
        }
        mNativeAdBody.setText(bodyText);

        mNativeAdCallToAction.setText(nativeAd.h());
        // The icon is fetched into mNativeAdIcon by this static call, while the media view takes
        // the ad object directly.
        NativeAd.downloadAndDisplayImage(nativeAd.d(), mNativeAdIcon);
        mNativeAdMedia.setNativeAd(nativeAd);

        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        mLayoutAdChoices.removeAllViews();
        mLayoutAdChoices.addView(adChoicesView);

        // Only title and button are clickable inside the registered rootLayout.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mNativeAdTitle);
        clickableViews.add(mNativeAdCallToAction);

        nativeAd.registerViewForInteraction(rootLayout, clickableViews);
    }

    /**
     * With no preloader and no stored advertise, nativeAd is still null, so the call below throws
     * and the exception is only logged.
     */
    public void loadFacebookAd() {
        if(MainApplication.getAdPreloader() != null) {
            LogUtils.log(tag, "fill data native ad");
            // The preloader's ad replaces any ad built in init, so that ad's listener no longer
            // drives these views.
            nativeAd = MainApplication.getAdPreloader().getNativeAd();
            bindAdViews();
        } else {
            LogUtils.log(tag, "loadFbNativeAd");
            try {
                nativeAd.b();
            } catch (Exception e) {
                LogUtils.log(tag, "ex: " + e.getMessage());
                Crashlytics.logException(e);
            }
        }
    }
}
