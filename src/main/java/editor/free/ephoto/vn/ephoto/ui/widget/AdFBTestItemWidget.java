/*
 * Builds a frame that shows one ad, with the ad source chosen by the
 * MainApplication.useFacebookAds flag when the widget is constructed. Each constructor inflates
 * the detail layout and runs initView, which either builds a Facebook NativeAd item inside
 * layoutRoot or adds a NativeExpressAdView to layoutRoot. On the Facebook path,
 * setupFacebookAdViews sizes and attaches the item view, looks up its children and then calls
 * loadNativeAd. The listener set in loadNativeAd calls populateAdViews, which fills those children
 * from nativeAd. So adTitle, adBody, callToAction, adMedia and adChoicesContainer must be set by
 * setupFacebookAdViews before populateAdViews runs.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import vn.ephoto.valentine.frame.R;

public class AdFBTestItemWidget extends FrameLayout {


    private final String TAG = AdFBTestItemWidget.class.getSimpleName();
    @Bind(R.id.divider)
    View mDivider;
    /**
     * loadNativeAd replaces this on every call, and populateAdViews reads whichever instance was
     * assigned last.
     */
    private NativeAd nativeAd;
    private LinearLayout adItemView;
    /**
     * Created in loadExpressAd only while still null, so a repeated call reuses it instead of
     * adding a second view to layoutRoot.
     */
    private NativeExpressAdView expressAdView;

    /**
     * Looked up by id in initView rather than bound by ButterKnife; both ad paths attach their
     * views here.
     */
    LinearLayout layoutRoot;

    // Native ad
    LinearLayout adChoicesContainer;
    MediaView adMedia;
    TextView adTitle;
    TextView adBody;
    Button callToAction;

    public AdFBTestItemWidget(Context context) {
        super(context);
        initView();
    }

    public AdFBTestItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdFBTestItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating into this must come first, because the findViewById and ButterKnife lookups
        // below search the inflated children, and ButterKnife throws if R.id.divider is missing.
        inflate(getContext(), R.layout.native_ad_in_effect_detail_layout, this);
        layoutRoot = (LinearLayout) findViewById(R.id.layoutRoot);
        ButterKnife.bind(this);
        if (MainApplication.useFacebookAds) {
            setupFacebookAdViews();
        } else {
            loadExpressAd();
        }
    }

    private void loadExpressAd() {

        // screenWidthDp is already in dp, which is the unit AdSize takes, so the ad is 20 dp
        // narrower than the screen. For example, a 360 dp screen gives a 340 x 250 ad.
        int widthScreenAd = getResources().getConfiguration().screenWidthDp;
        try {
            int widthAd = widthScreenAd - 20;
            if (expressAdView == null) {
                expressAdView = new NativeExpressAdView(getContext());
                String idAdvertise = "";
                // A failure reading the stored ad code is ignored, and idAdvertise keeps its
                // initial value, so the view is still sized and added.
                try {
                    idAdvertise = PrefUtils.getInstance(getContext()).getNativeLargeAdvertise().getCode();
                } catch (Exception e) {
                }
                expressAdView.setAdUnitId(idAdvertise);
                expressAdView.setAdSize(new AdSize(widthAd, 250));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutRoot.addView(expressAdView, layoutParams);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        AdRequest adRequest = new AdRequest.Builder()
                .b("YOUR_TEST_DEVICE_ID")
                .a();
        expressAdView.a(adRequest);
        // The listener only forwards a(int) to its superclass and adds no behaviour of its own.
        expressAdView.setAdListener(new AdListener(){
            @Override
            public void a(int i) {
                super.a(i);
            }
        });
    }

    private void setupFacebookAdViews() {
        // Inflated with layoutRoot as the parent for layout params but not attached (false); it is
        // attached further down with explicit params.
        adItemView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fb_native_small_item_view, layoutRoot, false);
        // The width is the screen width in px minus 10 dp on each side, and the context must be an
        // Activity or the cast throws. For example, a 1080 px screen at density 3 gives 1080 - 30
        // * 2 = 1020.
        int widthLayout = AndroidUtils.getScreenSize((Activity) getContext())[0] -
                 AndroidUtils.dpToPx(getContext(), 10.0) * 2;
        // Multiplying before dividing keeps the 1200:800 ratio, since 800/1200 alone is 0 in int
        // arithmetic. For example, 1020 * 800 / 1200 = 680 px high.
        int heightViewForAd = widthLayout * 800/1200;
        LogUtils.log(TAG, "heightViewForAd: " + heightViewForAd);
        LogUtils.log(TAG, "widthScreenAd: " + AndroidUtils.getScreenSize((Activity) getContext())[0]);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightViewForAd);
        // Clears whatever the inflated layout put in layoutRoot, so only the Facebook item view
        // remains.
        layoutRoot.removeAllViews();
        layoutRoot.addView(adItemView, layoutParams);
        // These lookups search the widget's whole tree, which now includes adItemView, so they
        // must follow the addView above.
        adMedia = (MediaView) findViewById(R.id.native_ad_media);
        adTitle = (TextView) findViewById(R.id.native_ad_title);
        adBody = (TextView) findViewById(R.id.native_ad_body);
        callToAction = (Button) findViewById(R.id.native_ad_call_to_action);
        adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        loadNativeAd();
    }

    public void loadNativeAd() {
        // Each call makes a new NativeAd with a new listener, and the earlier instance is no
        // longer referenced here.
        nativeAd = new NativeAd(getContext(), "YOUR_FACEBOOK_PLACEMENT_ID");

        // Only the one-argument a callback does work, calling populateAdViews. The two-argument
        // one logs the AdError's b() value, and b and c do nothing.
        nativeAd.a(new com.facebook.ads.AdListener() {
            @Override
            public void a(Ad ad) {
                populateAdViews();
            }

            @Override
            public void a(Ad ad, AdError adError) {
                LogUtils.log(TAG, "error: " + adError.b());
            }

            @Override
            public void b(Ad ad) {

            }

            @Override
            public void c(Ad ad) {

            }
        });

        // Any exception from this call is logged to Crashlytics and not rethrown, so widget
        // construction carries on.
        try {
            nativeAd.a(com.facebook.ads.NativeAd.MediaCacheFlag.f);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    private void populateAdViews() {
        LogUtils.log(TAG, "Ad loaded");
        // Returns without touching any view when no context is available.
        if (getContext() == null) {
            return;
        }
        // The values from nativeAd f, g and h go into the title, body and call-to-action views, in
        // that order.
        adTitle.setText(nativeAd.f());
        adBody.setText(nativeAd.g());
        callToAction.setText(nativeAd.h());
        adMedia.setNativeAd(nativeAd);

        // A new AdChoicesView is built on each call, and the container is cleared first so that
        // repeated population does not stack them.
        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView);

        // Only adTitle and callToAction go into the list passed with layoutRoot to nativeAd.a;
        // adBody and adMedia are left out.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(callToAction);
        nativeAd.a(layoutRoot, clickableViews);
    }
}
