/*
 * Shows the splash_screen_with_ad layout through BaseActivity, returns 0 as its fragment container
 * id and adds nothing to onCreate.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.os.Bundle;

import vn.ephoto.valentine.frame.R;

public class SplashScreenWithAdActivity extends BaseActivity {
	@Override
	protected int getLayoutId () {
		return R.layout.splash_screen_with_ad;
	}

	@Override
	protected int getFragmentContainerId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
