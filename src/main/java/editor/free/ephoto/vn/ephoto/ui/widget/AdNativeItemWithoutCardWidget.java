/*
 * Adds a 150 dp high NativeExpressAdView, built from the medium-ad code in PrefUtils, to
 * mLayoutRoot of native_ad_without_card_layout. initView runs once per constructor. It inflates
 * the layout, binds the root, computes the width and attaches the view. Any exception during setup
 * is caught with no logging, and the widget keeps whatever was added before it.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import vn.ephoto.valentine.frame.R;

public class AdNativeItemWithoutCardWidget extends FrameLayout {


    private final String TAG = AdNativeItemWithoutCardWidget.class.getSimpleName();
    @Bind(R.id.layoutRoot)
    LinearLayout mLayoutRoot;
    NativeExpressAdView expressAdView;

    public AdNativeItemWithoutCardWidget(Context context) {
        super(context);
        initView();
    }

    public AdNativeItemWithoutCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdNativeItemWithoutCardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.native_ad_without_card_layout, this);
        ButterKnife.bind(this);
        int widthScreenAd = getResources().getConfiguration().screenWidthDp;
        float widthMargins = getResources().getDimension(R.dimen.item_margin);
        // Unlike the other widgets, the margin is not doubled here but in widthAd, and no border
        // is subtracted. For example, an 8 dp margin at density 3 gives 24 / 3 = 8, so a 360 dp
        // screen yields 360 - 16 = 344 x 150.
        int width4padding = (int) (widthMargins / getResources().getDisplayMetrics().density);
        try {
            int heightAd = 150;
            int widthAd = widthScreenAd - width4padding * 2;
            if (expressAdView == null) {
                expressAdView = new NativeExpressAdView(getContext());
                String idAdvertise ="";
                // This is the medium-ad code, not the large one; a lookup failure leaves
                // idAdvertise at its initial value.
                try {
                    idAdvertise = PrefUtils.getInstance(getContext()).getNativeMediumAdvertise().getCode();
                }catch (Exception e){}
                expressAdView.setAdUnitId(idAdvertise);
                expressAdView.setAdSize(new AdSize(widthAd, heightAd));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mLayoutRoot.addView(expressAdView, layoutParams);
            }
        } catch (Exception e) {
        }
    }

}
