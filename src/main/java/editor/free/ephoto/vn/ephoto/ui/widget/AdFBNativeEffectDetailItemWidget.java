/*
 * Shows one native ad in the effect detail screen, choosing at construction between a Facebook
 * native ad and an AdMob express ad by MainApplication.useFacebookAds. All three constructors end
 * in init, which inflates the layout, binds mDivider and then takes one path. The Facebook path
 * replaces the contents of rootLayout with an item view, looks up its children and calls
 * loadFacebookAd. That ad fills those children through bindAdViews, either at once from the
 * preloader or when the listener's a callback fires. The express path appends a sized
 * NativeExpressAdView to rootLayout and requests an ad straight away.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import vn.ephoto.valentine.frame.R;

public class AdFBNativeEffectDetailItemWidget extends FrameLayout {
    private final String tag = AdFBNativeEffectDetailItemWidget.class.getSimpleName();


    /**
     * Created once by loadExpressAd and kept; it stays null on the Facebook path.
     */
    private NativeExpressAdView expressAdView;
    /**
     * The ad the Facebook views show; loadFacebookAd may swap it for the preloader's instance
     * before binding.
     */
    private NativeAd nativeAd;
    private LinearLayout adItemView;

    /**
     * Set in init from layoutRoot; both paths put their ad view inside it, and bindAdViews
     * registers it for interaction.
     */
    LinearLayout rootLayout;
    /**
     * This field and the four below are set only by initFacebookViews, so bindAdViews needs that
     * path to have run.
     */
    MediaView adMedia;
    TextView adTitle;
    TextView adBody;
    Button callToAction;
    LinearLayout adChoicesContainer;

    /**
     * Bound by ButterKnife in init; the divider must exist in the inflated layout or the bind
     * fails.
     */
    @Bind(R.id.divider)
    View mDivider;

    public AdFBNativeEffectDetailItemWidget(Context context) {
        super(context);
        init();
    }

    public AdFBNativeEffectDetailItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdFBNativeEffectDetailItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates into this widget first so that the layoutRoot lookup and the ButterKnife bind
        // below can find their views.
        inflate(getContext(), R.layout.native_ad_in_effect_detail_layout, this);
        rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
        ButterKnife.bind(this);
        // Facebook native ad, otherwise an AdMob express ad
        if(MainApplication.useFacebookAds) {
            initFacebookViews();
        } else {
            loadExpressAd();
        }
    }

    private void loadExpressAd() {
        // screenWidthDp is in dp, the unit AdSize takes; a 360 dp screen becomes 340 after the
        // subtraction below, giving a 340 by 250 ad.
        int width = getResources().getConfiguration().screenWidthDp;

        try {
            width = width - 20;
            // The null check keeps a repeat call from adding a second express view to rootLayout.
            if(expressAdView == null) {
                expressAdView = new NativeExpressAdView(getContext());

                // The unit id stays empty when no native large advertise is stored or reading it
                // throws.
                String adUnit = "";
                try {
                    adUnit = PrefUtils.getInstance(getContext()).getNativeLargeAdvertise().getCode();
                } catch (Exception e) { }

                expressAdView.setAdUnitId(adUnit);
                expressAdView.setAdSize(new AdSize(width, 250));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rootLayout.addView(expressAdView, params);
            }
        } catch (Exception e) {
            // A failure during setup is only logged, and execution goes on to the request below.
            Crashlytics.logException(e);
        }


        // The request is built and sent during construction, so the express ad starts loading as
        // soon as the widget exists.
        AdRequest adRequest = new AdRequest.Builder()
                .b("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        expressAdView.loadAd(adRequest);
        // The listener only passes failures to the base class and is attached after loadAd has
        // been called.
        expressAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

    private void initFacebookViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with rootLayout as parent for its layout params but not attached, so it can be
        // added below with a computed height.
        adItemView = (LinearLayout) inflater.inflate(R.layout.fb_native_small_item_view, rootLayout, false);

        // The cast requires an Activity context. Width is the first screen size entry minus twice
        // dpToPx of 10.0, and height keeps a 1200:800 ratio: a width of 1020 gives 1020 * 800 /
        // 1200 = 680, with integer division dropping any remainder.
        int width = AndroidUtils.getScreenSize((Activity) getContext())[0] - AndroidUtils.dpToPx(getContext(), 10.0) * 2;
        int height = width * 800 / 1200;
        LogUtils.log(tag, "heightViewForAd: " + height);
        LogUtils.log(tag, "widthScreenAd: " + AndroidUtils.getScreenSize((Activity)getContext())[0]);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Clearing first leaves the ad item as the only child of layoutRoot.
        rootLayout.removeAllViews();
        rootLayout.addView(adItemView, params);

        // These lookups search the whole widget and find the children of adItemView only because
        // it was added just above.
        adMedia = (MediaView) findViewById(R.id.native_ad_media);
        adTitle = (TextView) findViewById(R.id.native_ad_title);
        adBody = (TextView) findViewById(R.id.native_ad_body);
        callToAction = (Button) findViewById(R.id.native_ad_call_to_action);
        adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);

        // Runs last, after the views exist, since a preloaded ad is bound immediately.
        loadFacebookAd();
    }

    /**
     * Does nothing when no FAN effect detail advertise is stored. When a preloader exists, its ad
     * replaces the one just built and is bound at once. The listener set below then stays on the
     * discarded instance.
     */
    public void loadFacebookAd() {
        // Read on every call; a null entry skips everything and leaves the views empty.
        AdvertiseItem advertiseItem = PrefUtils.getInstance(getContext()).getFanEffectDetailAdvertise();
        if (advertiseItem != null) {
            String code = advertiseItem.getCode();

            nativeAd = new NativeAd(getContext(), code);
            nativeAd.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    LogUtils.log(tag, "error: " + adError.b());
                }

                @Override
                public void a(Ad ad) {
                    // Callback a fills the views; onError above only logs, so the views stay empty
                    // on failure.
                    bindAdViews();
                }

                @Override
                public void b(Ad ad) {

                }

                @Override
                public void c(Ad ad) {

                }
            });
            // Use the preloaded ad when there is one
            if(MainApplication.getAdPreloader() != null) {
                nativeAd = MainApplication.getAdPreloader().getNativeAd();
                bindAdViews();
            } else {
                try {
                    // On this path the views are filled only by the listener set above; an
                    // exception from this call is logged to Crashlytics and the views stay empty.
                    nativeAd.a(NativeAd.MediaCacheFlag.f);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }
    }

    private void bindAdViews() {
        LogUtils.log(tag, "Ad loaded");
        // Past this guard, every view field set in initFacebookViews must be non-null.
        if(getContext() == null) {
            return;
        }

        // The three text values go straight into title, body and button, with no fallback for
        // empty text.
        adTitle.setText(nativeAd.f());
        adBody.setText(nativeAd.g());
        callToAction.setText(nativeAd.h());
        adMedia.setNativeAd(nativeAd);

        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        // Clearing the container first keeps repeated binds from stacking AdChoices views.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView);

        // Only title and button are listed as clickable, while the whole rootLayout is registered
        // as the ad's view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(callToAction);

        nativeAd.registerViewForInteraction(rootLayout, clickableViews);
    }
}
