/*
 * Draws a small Facebook native ad card whose height follows half the screen width. Construction
 * inflates the card, binds its views through the generated ViewBinder and sets the media height.
 * It then calls loadAd at once, so a request goes out as soon as the widget exists. loadAd builds
 * a NativeAd from the stored FAN timeline advertise and fills the views from listener method a.
 * Errors are logged and sent to Crashlytics.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import vn.ephoto.valentine.frame.R;

public class AdFBNativeCategorySmallWidget extends FrameLayout {

    /**
     * These ids must match the ones in the ViewBinder, which does the actual lookups.
     */
    @Bind(R.id.rootMediaView)
    RelativeLayout mLayoutRoot;

    @Bind(R.id.native_ad_body)
    TextView mNativeAdTitle;

    @Bind(R.id.native_ad_media)
    MediaView mNativeAdMedia;

    @Bind(R.id.native_ad_call_to_action)
    TextView mNativeAdCallToAction;

    @Bind(R.id.ad_choices_container)
    LinearLayout mLayoutAdChoices;

    @Bind(R.id.rootView)
    View mRootView;

    /**
     * The listener reads this field, not the Ad it is passed.
     */
    private NativeAd nativeAd;

    private final String logTag = AdFBNativeCategorySmallWidget.class.getSimpleName();


    public AdFBNativeCategorySmallWidget(Context context) {
        super(context);
        initView();
    }

    public AdFBNativeCategorySmallWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdFBNativeCategorySmallWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.fb_native_category_item_view, this);
        // Binding has to follow inflate, because the required views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Setting a click listener, even an empty one, makes the root clickable, so taps on it are
        // consumed here and not passed on.
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The context must be an Activity, or this cast throws during construction.
        int screenWidth = AndroidUtils.getScreenSize((Activity) getContext())[0];
        double margin = getContext().getResources().getDimensionPixelSize(R.dimen.item_margin_cardview);
        // Example: a 1080px screen with a 24px margin gives (1080 − 72) / 2 = 504px, and
        // dpToPx(4.0) is then subtracted from that.
        int width = (int) ((screenWidth - (3 * margin)) / 2);
        width -= AndroidUtils.dpToPx(getContext(), 4.0);
        // The width is MATCH_PARENT and the computed value becomes the height, so the media area's
        // height tracks half the screen width.
        mLayoutRoot.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                width));
        // Load Ad Facebook
        loadAd();
    }

    /**
     * Each call creates a new ad and replaces the previous one. Nothing happens when no FAN
     * timeline advertise is stored.
     */
    public void loadAd() {
        LogUtils.log(logTag, "loadFbNativeAd");
        final AdvertiseItem advertiseModel = PrefUtils.getInstance(getContext()).getFanTimelineAdvertise();
        if (advertiseModel != null) {
            nativeAd = new NativeAd(getContext(), advertiseModel.getCode());
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    // A failure inside Crashlytics is swallowed, so the error is still logged on
                    // the next line.
                    try {
                        Crashlytics.logException(new Exception(error.getErrorMessage()));
                    } catch (Exception ex) {

                    }
                    LogUtils.log(logTag, "error: " + error.getErrorMessage());
                }

                @Override
                public void a(Ad ad) {
                    LogUtils.log(logTag, "Ad loaded");
                    if (getContext() == null) {
                        return;
                    }
                    final String bodyText = nativeAd.g();
                    final String adTitle;
                    // The body text is shown when present; when it is null or empty, the card
                    // falls back to nativeAd.f().
                    if (bodyText == null || bodyText.equals("")) {
                        adTitle = nativeAd.f();
                    } else {
                        adTitle = bodyText;
                    }
                    mNativeAdTitle.setText(adTitle);
                    mNativeAdCallToAction.setText(nativeAd.h());
                    mNativeAdMedia.setNativeAd(nativeAd);
                    AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
                    mLayoutAdChoices.removeAllViews();
                    mLayoutAdChoices.addView(adChoicesView);
                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(mNativeAdTitle);
                    clickableViews.add(mNativeAdCallToAction);
                    nativeAd.registerViewForInteraction(mLayoutRoot, clickableViews);
                }

                @Override
                public void b(Ad ad) {

                }

                @Override
                public void c(Ad ad) {

                }
            });
            // Failures from nativeAd.b() are logged and reported rather than thrown, so
            // construction carries on.
            try {
                nativeAd.b();
            } catch (Exception e) {
                LogUtils.log(logTag, "ex: " + e.getMessage());
                Crashlytics.logException(e);
            }
        }
    }
}
