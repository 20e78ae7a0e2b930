/*
 * Shows one large native ad, choosing between a Facebook native ad and an AdMob express ad by
 * MainApplication.useFacebookAds. init inflates the container and then either swaps in the large
 * item view and builds a NativeAd with a listener, or adds a sized NativeExpressAdView. Neither
 * path loads anything until loadAd is called. loadAd reads the flag again and then binds a
 * preloaded Facebook ad, starts the built one, or sends an express request. Each loadAd branch
 * relies on objects that only the matching init path creates.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class AdFBNativeItemBigWidget extends FrameLayout {
    private final String tag = AdFBNativeItemBigWidget.class.getSimpleName();

    /**
     * Set only by setupExpressAdView and used by loadAd's express branch.
     */
    private NativeExpressAdView expressAdView;
    private NativeAd nativeAd;

    LinearLayout rootLayout;
    /**
     * This field and the five below are found only in initLargeViews, and bindAdViews uses all
     * six.
     */
    MediaView adMedia;
    ImageView adIcon;
    TextView adTitle;
    TextView adBody;
    Button callToAction;
    LinearLayout adChoicesContainer;

    public AdFBNativeItemBigWidget(Context context) {
        super(context);
        init();
    }

    public AdFBNativeItemBigWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdFBNativeItemBigWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.native_ad_without_card_layout_large_style, this);
        rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);

        // Facebook native ad, otherwise an AdMob express ad
        if(MainApplication.useFacebookAds) {
            initLargeViews();
        } else {
            setupExpressAdView();
            
        }
    }

    private void setupExpressAdView() {
        // The margin is turned from pixels into dp to match screenWidthDp: an item_margin of 24 px
        // at density 3 gives 8 dp, so a 360 dp screen gets an ad 360 - 16 = 344 dp wide and 250 dp
        // tall.
        int width = getResources().getConfiguration().screenWidthDp;
        float paddingDistance = getResources().getDimension(R.dimen.item_margin);
        float paddingDpi = getResources().getDisplayMetrics().density;

        int margin = (int) (paddingDistance / paddingDpi);

        try {
            width = width - margin * 2;
            // The null check keeps a repeat call from adding a second express view to rootLayout.
            if(expressAdView == null) {
                expressAdView = new NativeExpressAdView(getContext());

                // The unit id stays empty when reading the native large advertise fails.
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
            // Any failure is only logged, leaving expressAdView in whatever state it had reached.
            Crashlytics.logException(e);
        }
    }

    private void initLargeViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated against rootLayout for its layout params, then added after clearing so that it
        // is the only child.
        RelativeLayout largeItemView = (RelativeLayout) inflater.inflate(R.layout.fb_native_large_effect_item_view, rootLayout, false);
        rootLayout.removeAllViews();
        rootLayout.addView(largeItemView);
        // These lookups search the whole widget and find the large item's children added just
        // above.
        adMedia = (MediaView) findViewById(R.id.native_ad_media);
        adIcon = (ImageView) findViewById(R.id.native_ad_icon);
        adTitle = (TextView) findViewById(R.id.native_ad_title);
        adBody = (TextView) findViewById(R.id.native_ad_body);
        callToAction = (Button) findViewById(R.id.native_ad_call_to_action);
        adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);

        // Without a FAN timeline advertise, nativeAd stays null, and loadAd's non-preloaded path
        // then throws and only logs.
        AdvertiseItem advertiseItem = PrefUtils.getInstance(getContext()).getFanTimelineAdvertise();
        if (advertiseItem != null) {
            String code = advertiseItem.getCode();

            nativeAd = new NativeAd(getContext(), code);

            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Errors are only logged, and the views stay unfilled.
                    LogUtils.log(tag, "error: " + adError.b());
                }

                @Override
                public void a(Ad ad) {
                    // Callback a fills the views.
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

        try {
            // If this call throws, the icon is hidden and the rest of the binding still runs.
            NativeAd.downloadAndDisplayImage(nativeAd.d(), adIcon);
        } catch (Exception e) {
            adIcon.setVisibility(GONE);
        }

        adMedia.setNativeAd(nativeAd);
        adTitle.setText(nativeAd.f());
        adBody.setText(nativeAd.g());
        callToAction.setText(nativeAd.h());
        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView);

        // Title, button, icon and body are all clickable inside the registered rootLayout.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(callToAction);
        clickableViews.add(adIcon);
        clickableViews.add(adBody);

        nativeAd.registerViewForInteraction(rootLayout, clickableViews);
    }

    /**
     * Picks its branch by the flag's value at call time, not the value init saw.
     */
    public void loadAd() {
        if(MainApplication.useFacebookAds) {
            // Use the preloaded ad when there is one
            if(MainApplication.getAdPreloader() != null) {
                // The preloader's ad replaces the one built in initLargeViews, whose listener then
                // no longer drives these views.
                nativeAd = MainApplication.getAdPreloader().getNativeAd();
                bindAdViews();
            } else {
                try {
                    // On this path the views are filled later, only through the listener's a
                    // callback.
                    nativeAd.a(NativeAd.MediaCacheFlag.f);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        } else {
            // A new request is built and sent on each call, so calling loadAd again sends another
            // request to the same view.
            AdRequest adRequest = new AdRequest.Builder()
                    .b("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            expressAdView.loadAd(adRequest);
            // The listener is attached after the request is sent and only passes failures to the
            // base class.
            expressAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }
            });
        }

    }
}
