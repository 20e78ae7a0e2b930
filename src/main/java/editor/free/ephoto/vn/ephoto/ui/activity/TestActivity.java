/*
 * Shows test_activity_layout through BaseActivity, returns 0 as its fragment container id, and
 * after super.onCreate looks up the native express ad view.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.os.Bundle;

import com.google.android.gms.ads.NativeExpressAdView;

import vn.ephoto.valentine.frame.R;

public class TestActivity extends BaseActivity {
    private final String tag = TestActivity.class.getSimpleName();
    NativeExpressAdView nativeExpressAdView;
    @Override
    protected int getLayoutId() {
        return R.layout.test_activity_layout;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field stays null if the layout has no view with this id; nothing else here reads it.
        nativeExpressAdView = (NativeExpressAdView) findViewById(R.id.adNativeExpress);
    }
}
