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

/**
 * Inflates admob_native_layout and binds both the content-ad and the app-install views. Nothing
 * here loads an ad or fills them. The fields are package-private, so code in this package can
 * populate them.
 */
public class AdmobNativeWidget extends FrameLayout {


    private final String TAG = AdmobNativeWidget.class.getSimpleName();
    @Bind
    NativeContentAdView mAdmobAdContent;
    @Bind
    TextView mContentAdHeadLine;
    @Bind
    ImageView mContentAdImage;
    @Bind
    TextView mContentAdCallToAction;
    @Bind
    TextView mContentAdBody;
    @Bind
    TextView mContentAdAdver;
    @Bind
    ImageView mContentAdLogo;
    @Bind
    NativeAppInstallAdView mAdmobAppInstall;
    @Bind
    ImageView mAppInstallIcon;
    @Bind
    TextView mAppInstallHeadline;
    @Bind
    RatingBar mAppInstallStar;
    @Bind
    TextView mAppInstallBody;
    @Bind
    MediaView mAppInstallMedia;
    @Bind
    TextView mAppInstallPrice;
    @Bind
    TextView mAppInstallStore;
    @Bind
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
        // Binding must follow inflate, because every bound id lives in the inflated layout.
        ButterKnife.a(this);
    }


}
