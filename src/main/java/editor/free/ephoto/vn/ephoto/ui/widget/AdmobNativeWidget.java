/*
 * Inflates admob_native_layout and binds sixteen child views into fields. These are a
 * NativeContentAdView with its headline, image, call-to-action, body, advertiser and logo views,
 * and a NativeAppInstallAdView with its icon, headline, star rating, body, media, price, store and
 * call-to-action views. The widget only holds these references, and nothing in it fills or changes
 * them.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import vn.ephoto.valentine.frame.R;

public class AdmobNativeWidget extends FrameLayout {


    private final String TAG = AdmobNativeWidget.class.getSimpleName();
    /**
     * The bound fields are not private, because the ButterKnife binder in the same package assigns
     * them directly.
     */
    @Bind(R.id.admobAppContent)
    NativeContentAdView mAdmobAdContent;
    @Bind(R.id.contentad_headline)
    TextView mContentAdHeadLine;
    @Bind(R.id.contentad_image)
    ImageView mContentAdImage;
    @Bind(R.id.contentad_call_to_action)
    TextView mContentAdCallToAction;
    @Bind(R.id.contentad_body)
    TextView mContentAdBody;
    @Bind(R.id.contentad_advertiser)
    TextView mContentAdAdver;
    @Bind(R.id.contentad_logo)
    ImageView mContentAdLogo;
    @Bind(R.id.admobAppInstall)
    NativeAppInstallAdView mAdmobAppInstall;
    @Bind(R.id.appinstall_app_icon)
    ImageView mAppInstallIcon;
    @Bind(R.id.appinstall_headline)
    TextView mAppInstallHeadline;
    @Bind(R.id.appinstall_stars)
    RatingBar mAppInstallStar;
    @Bind(R.id.appinstall_body)
    TextView mAppInstallBody;
    @Bind(R.id.appinstall_media)
    MediaView mAppInstallMedia;
    @Bind(R.id.appinstall_price)
    TextView mAppInstallPrice;
    @Bind(R.id.appinstall_store)
    TextView mAppInstallStore;
    @Bind(R.id.appinstall_call_to_action)
    View mAppInstallCallToAction;

    public AdmobNativeWidget(Context context) {
        super(context);
        initView();
    }

    public AdmobNativeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdmobNativeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.admob_native_layout, this);
        // Binding must follow inflate, because ButterKnife looks up every annotated id in the
        // inflated tree and throws if any is missing or of the wrong type.
        ButterKnife.bind(this);
    }


}
