/*
 * Sizes a NativeExpressAdView, 250 dp high, from the large-ad code in PrefUtils and adds it to
 * mLayoutRoot. initView, run by each constructor, inflates native_ad_layout, binds mLayoutRoot,
 * computes the width and attaches the view. The class sets only the id and size on expressAdView
 * and makes no other call on it.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import vn.ephoto.valentine.frame.R;

public class AdNativeItemWidget extends FrameLayout {


    private final String TAG = AdNativeItemWidget.class.getSimpleName();
    @Bind(R.id.layoutRoot)
    LinearLayout mLayoutRoot;
    NativeExpressAdView expressAdView;

    public AdNativeItemWidget(Context context) {
        super(context);
        initView();
    }

    public AdNativeItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdNativeItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.native_ad_layout, this);
        // Binding must follow inflate, since mLayoutRoot is looked up in the inflated tree.
        ButterKnife.bind(this);
        int widthScreenAd = getResources().getConfiguration().screenWidthDp;
        // getDimension returns px, so dividing by density turns item_margin back into dp; the
        // result is truncated to int and then doubled for both sides. For example, an 8 dp margin
        // at density 2 gives 16 / 2 = 8, then 16, so a 360 dp screen yields 360 - 16 - 4 = 340 dp.
        float widthMargins = getResources().getDimension(R.dimen.item_margin);
        int width4padding = (int) (widthMargins / getResources().getDisplayMetrics().density) * 2;
        try {
            int space4Side = 4;
            int widthAd = widthScreenAd - width4padding - space4Side;
            if (expressAdView == null) {
                expressAdView = new NativeExpressAdView(getContext());
                String idAdvertise = "";
                // A failed code lookup is ignored, so idAdvertise keeps its initial value and
                // sizing continues.
                try {
                    idAdvertise = PrefUtils.getInstance(getContext()).getNativeLargeAdvertise().getCode();
                }catch (Exception e){
                }
                expressAdView.setAdUnitId(idAdvertise);
                expressAdView.setAdSize(new AdSize(widthAd, 250));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mLayoutRoot.addView(expressAdView, layoutParams);
            }
        } catch (Exception e) {
            // Any other setup failure is logged to Crashlytics, and construction still completes.
            Crashlytics.logException(e);
        }
    }



}
