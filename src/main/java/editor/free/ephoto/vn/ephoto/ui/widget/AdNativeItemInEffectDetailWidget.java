/*
 * Frames a NativeExpressAdView for the effect-detail layout, 96 dp high, using the small-ad code
 * from PrefUtils. Each constructor calls initView, which inflates the layout, binds mLayoutRoot,
 * creates and adds the ad view, and then calls loadAd. A failure anywhere in that setup is logged
 * and returns early, so initView reaches loadAd only after setup has finished without an
 * exception.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import vn.ephoto.valentine.frame.R;

public class AdNativeItemInEffectDetailWidget extends FrameLayout {
    /**
     * Set once in initView, and read by loadAd on each call.
     */
    NativeExpressAdView expressAdView;
    @Bind(R.id.layoutRoot)
    LinearLayout mLayoutRoot;
    private final String TAG = AdNativeItemInEffectDetailWidget.class.getSimpleName();

    public AdNativeItemInEffectDetailWidget(Context context) {
        super(context);
        initView();
    }

    public AdNativeItemInEffectDetailWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdNativeItemInEffectDetailWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();


    }

    private void initView() {
        inflate(getContext(), R.layout.native_ad_in_effect_detail_layout, this);
        ButterKnife.bind(this);
        // The width is the screen width in dp minus 20 (width4Side), and the height is fixed at 96
        // dp. For example, a 411 dp screen gives a 391 x 96 ad.
        int widthScreenAd = getResources().getConfiguration().screenWidthDp;
        try {
            int width4Side = 20;
            int widthAd = widthScreenAd - width4Side;
            if (expressAdView == null) {
                expressAdView = new NativeExpressAdView(getContext());
                // Here the ad unit code lookup has no separate guard. If it throws, the rest of
                // the setup is skipped, the exception is logged to Crashlytics and no ad is loaded.
                expressAdView.setAdUnitId(PrefUtils.getInstance(getContext()).getNativeSmallAdvertise().getCode());
                expressAdView.setAdSize(new AdSize(widthAd, 96));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mLayoutRoot.addView(expressAdView, layoutParams);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            // Returning here skips the loadAd call below.
            return;
        }
        loadAd();
    }

    /**
     * Public, so it can be called again later, but it needs expressAdView to have been created by
     * initView.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .b("YOUR_TEST_DEVICE_ID")
                .a();
        expressAdView.a(adRequest);
    }


}
