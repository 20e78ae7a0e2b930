/*
 * Shows one large native ad inside this RelativeLayout, chosen from the native-large advertise
 * item stored in preferences. Each constructor runs initView. initView hides the widget when no
 * item is stored. It sends the three AdMob type ids to loadExpressAd and the three loading type
 * ids to inflateNativeAd, and any other type leaves the widget visible but empty. loadExpressAd
 * adds a NativeExpressAdView and requests its ad. inflateNativeAd inflates the native layout and
 * finds its child views, then calls loadNativeAd. That ad is drawn by populateAdViews, which needs
 * those child views to be set first.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import vn.ephoto.valentine.frame.R;

public class AdsLoadingGenerateImageWidget extends RelativeLayout {

    private final String logTag = AdsLoadingGenerateImageWidget.class.getSimpleName();
    /**
     * Set only on the express-ad path; videoController is taken from it.
     */
    NativeExpressAdView adView;
    VideoController videoController;
    /**
     * Either the ad built in loadNativeAd or the one handed over by the app's preloader;
     * populateAdViews reads whichever is current.
     */
    NativeAd nativeAd;
    /**
     * These view fields are found inside adContainer by inflateNativeAd and stay null on the
     * express-ad path.
     */
    TextView titleView;
    TextView bodyView;
    Button callToActionButton;
    LinearLayout adChoicesContainer;
    MediaView mediaView;
    ImageView iconView;
    RelativeLayout adContainer;


    /**
     * Every constructor ends in initView, so the ad request starts while the view is being built,
     * including during XML inflation.
     */
    public AdsLoadingGenerateImageWidget(Context context) {
        super(context);
        initView();
    }

    public AdsLoadingGenerateImageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdsLoadingGenerateImageWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void loadExpressAd(String adID) {
        // Create a NativeExpressAdView and set the ad unit ID.
        adView = new NativeExpressAdView(getContext());

        // The context must be an Activity or this cast throws ClassCastException. The value passed
        // to pxToDp is the screen width less twice dpToPx(10). For example, on a 1080px-wide
        // screen where 10dp is 30px, that is 1080 - 60 = 1020.
        float widthViewForAd = AndroidUtils.pxToDp(AndroidUtils.getScreenSize((Activity) getContext())[0] - 2 * AndroidUtils.dpToPx(getContext(), 10), (Activity) getContext());
        adView.setAdUnitId(adID);

        // AdSize is given in dp: the width is truncated to an int and the height is fixed at 300.
        AdSize adSize = new AdSize((int) widthViewForAd, 300);
        adView.setAdSize(adSize);

        // Set the NativeExpressAdView's initial desired video options.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();
        adView.setVideoOptions(videoOptions);

        // Handle VideoController lifecycle events when necessary.
        videoController = adView.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void d() {
                Log.d(logTag, "Video playback is finished.");
                super.d();
            }
        });

        // The listener only logs, so a failed load leaves the empty ad view in place at its full
        // height.
        adView.setAdListener(new AdListener() {
            @Override
            public void b() {
                if (videoController.b()) {
                    Log.d(logTag, "Received an ad that contains a video asset.");
                } else {
                    Log.d(logTag, "Received an ad that does not contain a video asset.");
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                LogUtils.log(logTag, "failed to load : " + i);
            }
        });

        // 300dp converted to pixels, matching the 300 height given to AdSize.
        int height = AndroidUtils.dpToPx(getContext(), 300);
        LayoutParams marginLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        // For a verb rule like CENTER_HORIZONTAL any non-zero value switches the rule on.
        marginLayoutParam.addRule(CENTER_HORIZONTAL, 1);
        addView(adView, marginLayoutParam);

        AdRequest request = new AdRequest.Builder()
                .build();
        // The request is sent after the view is attached to this widget.
        adView.loadAd(request);

        LogUtils.log(logTag, "addView");
    }

    private void initView() {
        LogUtils.log(logTag, "initView");
        // Null when no native-large item has been stored; the widget is then hidden and no ad is
        // requested.
        AdvertiseItem advertiseItem = PrefUtils.getInstance(getContext()).getNativeLargeAdvertise();
        if (advertiseItem == null) {
            LogUtils.log(logTag, "advertiseItem == null");
            setVisibility(View.GONE);
        } else {
            advertiseItem.getApp_id();
            String code = advertiseItem.getCode();
            // equals is called on the returned type id, so an item whose type id is null throws
            // NullPointerException here.
            if (advertiseItem.getType_id().equals(AdvertiseItem.TYPE_ADMOB_NATIVE_LARGE) || advertiseItem.getType_id().equals(AdvertiseItem.TYPE_ADMOB_NATIVE_LARGE_SERVER2_TEXT) || advertiseItem.getType_id().equals(AdvertiseItem.TYPE_ADMOB_NATIVE_LARGE_SERVER2_CAKE)) {
                loadExpressAd(code);

            } else if (advertiseItem.getType_id().equals(AdvertiseItem.TYPE_FAN_LOADING) || advertiseItem.getType_id().equals(AdvertiseItem.TYPE_FAN_LOADING_SERVER2_CAKE) || advertiseItem.getType_id().equals(AdvertiseItem.TYPE_FAN_LOADING_SERVER2_TEXT)) {
                inflateNativeAd(code);
            }


        }
    }


    private void inflateNativeAd(String placement_id) {
        // Inflated with attachToRoot false so it can be added below with its own computed height.
        adContainer = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.fb_native_large_effect_item_view, this, false);

        // Height keeps an 800:1200 ratio to the ad width, the screen width less 20dp of margins.
        // For example, a 1020px width gives 1020 * 800 / 1200 = 680px. Multiplying before dividing
        // keeps integer precision.
        int heightViewForAd = (AndroidUtils.getScreenSize((Activity) getContext())[0] - 2 * AndroidUtils.dpToPx(getContext(), 10)) * 800 / 1200;
        LogUtils.log(logTag, "heightViewForAd: " + heightViewForAd);
        LogUtils.log(logTag, "widthScreenAd: " + AndroidUtils.getScreenSize((Activity) getContext())[0]);

        LayoutParams marginLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, heightViewForAd);
        // Clears earlier children so only this ad layout remains.
        removeAllViews();
        addView(adContainer, marginLayoutParam);

        // findViewById searches this widget's children, so these lookups only succeed after the
        // addView above.
        mediaView = (MediaView) findViewById(R.id.native_ad_media);
        titleView = (TextView) findViewById(R.id.native_ad_title);
        bodyView = (TextView) findViewById(R.id.native_ad_body);
        callToActionButton = (Button) findViewById(R.id.native_ad_call_to_action);
        adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        iconView = (ImageView) findViewById(R.id.native_ad_icon);


        // Loading starts only once the child views are found, because populateAdViews writes into
        // them.
        loadNativeAd(placement_id);
    }


    /**
     * inflateNativeAd must have run first, since populateAdViews uses the view fields it sets.
     */
    public void loadNativeAd(String placement_id) {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(getContext(), placement_id);

        // The overridden a calls populateAdViews; errors are only logged, and the other two
        // callbacks are empty.
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtils.log(logTag, "error: " + adError.b());
            }

            @Override
            public void a(Ad ad) {
                populateAdViews();
            }

            @Override
            public void b(Ad ad) {

            }

            @Override
            public void c(Ad ad) {

            }
        });

        // With a preloader present, its ad replaces the one just created and is drawn at once, and
        // no request is sent.
        if (MainApplication.getAdPreloader() != null) {
            nativeAd = MainApplication.getAdPreloader().getNativeAd();
            populateAdViews();
        } else {
            // Request an ad
            try {
                // Any exception from the request is reported to Crashlytics rather than
                // propagated.
                nativeAd.a(NativeAd.MediaCacheFlag.f);
            }
            catch (Exception e){
                Crashlytics.logException(e);
            }

        }
    }

    private void populateAdViews() {
        LogUtils.log(logTag, "Ad loaded");
        // Returns early when there is no context; past this point every view field must be
        // non-null.
        if (getContext() == null){
            return;
        }
        // Set the Text.
        titleView.setText(nativeAd.f());
        bodyView.setText(nativeAd.g());
        callToActionButton.setText(nativeAd.h());

        // Download and display the ad icon.
        NativeAd.Image adIcon = nativeAd.d();
        NativeAd.downloadAndDisplayImage(adIcon, iconView);

        // Download and display the cover image.
        mediaView.setNativeAd(nativeAd);

        // Add the AdChoices icon
        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        // Clearing first keeps a single AdChoices view if this runs more than once.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView);

        // Register the Title and  buttons so they can be clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);

        // The whole widget is passed as the ad view, while only the title and the call-to-action
        // button are registered as clickable.
        nativeAd.registerViewForInteraction(this, clickableViews);
    }
}
