/*
 * Builds a large native ad card whose content is decided once, at construction, and filled later.
 * initView inflates the card and finds layoutRoot, then one of the two setup methods adds that
 * path's views. No ad request goes out until the caller invokes loadAd. On the Facebook path,
 * renderAd draws the ad either at once from the preloader or when listener method a fires. loadAd
 * reads MainApplication.useFacebookAds again, so it relies on the flag still having the value it
 * had at construction.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import vn.ephoto.valentine.frame.R;

/**
 * Native ad card. It shows either a Facebook native ad or an express ad, chosen at construction
 * from MainApplication.useFacebookAds.
 */
public class AdFBNativeCategoryBigWidget extends FrameLayout {

    /**
     * Set in setupFbNativeAd or from the preloader in loadAd; renderAd reads it.
     */
    private NativeAd nativeAd;

    /**
     * Created in setupExpressAdView and used by loadAd only when Facebook ads are off.
     */
    private NativeExpressAdView expressAdView;

    private final String logTag = AdFBNativeCategoryBigWidget.class.getSimpleName();

    /**
     * These view fields are filled by findViewById in setupFbNativeAd; on the express path they
     * stay null.
     */
    MediaView mediaView;

    ImageView iconView;

    TextView titleView;

    TextView bodyView;

    Button callToActionButton;

    /**
     * Found in initView before either setup runs, because both setups add their views to it.
     */
    LinearLayout layoutRoot;

    LinearLayout adChoicesContainer;

    public AdFBNativeCategoryBigWidget(Context context) {
        super(context);
        initView();
    }

    public AdFBNativeCategoryBigWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdFBNativeCategoryBigWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this widget as the parent attaches the card layout, so layoutRoot can be
        // looked up right afterwards.
        inflate(getContext(), R.layout.native_ad_with_card_layout_large_style, this);
        layoutRoot = (LinearLayout) findViewById(R.id.layoutRoot);
        ButterKnife.bind(this);
        if (MainApplication.useFacebookAds) {
            setupFbNativeAd();
        } else {
            setupExpressAdView();
        }
    }

    private void setupExpressAdView() {
        int screenWidthDp = this.getResources().getConfiguration().screenWidthDp;
        // getDimension returns pixels, and dividing by density gives dp. Example: a 360dp screen
        // with a 16px margin at density 2 gives a padding of 8, doubled to 16, then a width of 360
        // − (16 + 8) = 336dp, so the ad is 336×250.
        int padding = (int) (this.getResources().getDimension(R.dimen.item_margin_cardview) / this.getResources().getDisplayMetrics().density);
        padding *= 2;
        try {
            screenWidthDp -= (padding + 8);
            if (expressAdView == null) {
                expressAdView = new NativeExpressAdView(getContext());
                // If the stored native large advertise is missing or its lookup throws, the ad unit
                // id stays empty rather than stopping setup.
                String code = "";
                try {
                    code = PrefUtils.getInstance(getContext()).getNativeLargeAdvertise().getCode();
                } catch (Exception ignored) {

                }
                expressAdView.setAdUnitId(code);
                // AdSize takes its width and height in dp, which is why the arithmetic above works
                // in dp.
                expressAdView.setAdSize(new AdSize(screenWidthDp, 250));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutRoot.addView(expressAdView, params);
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }

    /**
     * Swaps the card content for the Facebook layout, so the fields below come from the new
     * wrapper. Without a stored FAN timeline advertise, nativeAd stays null.
     */
    private void setupFbNativeAd() {
        RelativeLayout adViewWrapper = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.fb_native_large_effect_item_view, layoutRoot, false);
        layoutRoot.removeAllViews();
        // The wrapper must be attached before the lookups below, because findViewById only finds
        // views that already hang under this widget.
        layoutRoot.addView(adViewWrapper);
        mediaView = (MediaView) findViewById(R.id.native_ad_media);
        iconView = (ImageView) findViewById(R.id.native_ad_icon);
        titleView = (TextView) findViewById(R.id.native_ad_title);
        bodyView = (TextView) findViewById(R.id.native_ad_body);
        callToActionButton = (Button) findViewById(R.id.native_ad_call_to_action);
        adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        // Load Ad Facebook
        final AdvertiseItem advertiseModel = PrefUtils.getInstance(getContext()).getFanTimelineAdvertise();
        // Only listener method a does any work, by calling renderAd; onError only logs, and the
        // other two methods are empty.
        if (advertiseModel != null) {
            nativeAd = new NativeAd(getContext(), advertiseModel.getCode());
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    LogUtils.log(logTag, "error: " + error.getErrorMessage());
                }

                @Override
                public void a(Ad ad) {
                    renderAd();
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

    private void renderAd() {
        LogUtils.log(logTag, "Ad loaded");
        if (getContext() == null) {
            return;
        }
        // If the icon image cannot be fetched or shown, the icon is hidden rather than left blank,
        // and the rest of the card is still filled.
        try {
            NativeAd.downloadAndDisplayImage(nativeAd.d(), iconView);
        } catch (Exception e) {
            iconView.setVisibility(GONE);
        }
        mediaView.setNativeAd(nativeAd);
        titleView.setText(nativeAd.f());
        bodyView.setText(nativeAd.g());
        callToActionButton.setText(nativeAd.h());
        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        // The old AdChoices view is cleared before the new one is added, so a second render does
        // not stack two of them.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView);
        // Register the ad views to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        clickableViews.add(iconView);
        clickableViews.add(bodyView);
        // Title, call-to-action, icon and body become clickable, with layoutRoot as the registered
        // container.
        nativeAd.registerViewForInteraction(layoutRoot, clickableViews);
    }

    /**
     * With Facebook ads on, a preloaded ad from MainApplication is used and drawn at once; without
     * a preloader, the NativeAd built in setupFbNativeAd is used, and any exception goes to
     * Crashlytics instead of propagating. With Facebook ads off, the express view gets a request,
     * and its listener is attached after loadAd is called.
     */
    public void loadAd() {
        if (MainApplication.useFacebookAds) {
            if (MainApplication.getAdPreloader() != null) {
                nativeAd = MainApplication.getAdPreloader().getNativeAd();
                renderAd();
            } else {
                try {
                    nativeAd.a(NativeAd.MediaCacheFlag.f);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        } else {
            AdRequest adRequest = new AdRequest.Builder().b("B3EEABB8EE11C2BE770B684D95219ECB").build();
            expressAdView.loadAd(adRequest);
            // The listener only hands failures on to the base AdListener.
            expressAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }
            });
        }

    }
}
