/*
 * A LinearLayout that hosts a NativeExpressAdView directly, with no inflated layout, 100 dp high
 * and using the large-ad code from PrefUtils. initView, called from every constructor, computes
 * the width from the screen dp, item_margin and a 4 dp border, and then adds the ad view to this.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import vn.ephoto.valentine.frame.R;

public class AdNativeSmallItemWidget extends LinearLayout {


    private final String TAG = AdNativeSmallItemWidget.class.getSimpleName();
    NativeExpressAdView expressAdView;

    public AdNativeSmallItemWidget(Context context) {
        super(context);
        initView();
    }

    public AdNativeSmallItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdNativeSmallItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        int widthScreenAd = getResources().getConfiguration().screenWidthDp;
        float widthMargins = getResources().getDimension(R.dimen.item_margin);
        // item_margin is converted from px back to dp, truncated, and then doubled. For example,
        // an 8 dp margin gives 16, and a 360 dp screen gives 360 - 16 - 4 = 340 x 100.
        int width4padding = (int) (widthMargins / getResources().getDisplayMetrics().density) * 2;
        try {
            int border = 4;
            int widthAd = widthScreenAd - width4padding - border;
            if (expressAdView == null) {
                expressAdView = new NativeExpressAdView(getContext());
                String idAdvertise = "";
                try {
                    // A lookup failure is swallowed, so the view is still sized and added with
                    // idAdvertise at its initial value.
                    idAdvertise =PrefUtils.getInstance(getContext()).getNativeLargeAdvertise().getCode();
                } catch (Exception e) {
                }
                expressAdView.setAdUnitId(idAdvertise);
                expressAdView.setAdSize(new AdSize(widthAd, 100));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Added straight to this layout, because no child layout is inflated.
                addView(expressAdView, layoutParams);
            }
        } catch (Exception e) {
            // Failures in creating or sizing the view are logged to Crashlytics and not rethrown.
            Crashlytics.logException(e);
        }
    }

}
