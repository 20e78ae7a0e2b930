/*
 * Hosts the processing fragment for one effect. start passes the EffectDetail as the parcelable
 * extra "data", logs a screen event and, for an Activity caller, sets the transition. onBeforeInit
 * reads the extra back, and onCreate puts a fragment built from it into contentFrame. Activity
 * results are forwarded to that fragment.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import editor.free.ephoto.vn.ephoto.ui.fragment.ImageUploadingProcessing;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.utils.FacebookAnalyticsUtils;

import vn.ephoto.valentine.frame.R;

public class ImageUploadingProcessingActivity extends BaseActivity {

    private EffectDetail effectDetail;

    public static void start(Context context, EffectDetail effectDetail) {
        Intent i = new Intent(context, ImageUploadingProcessingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("data", effectDetail);
        context.startActivity(i);
        FacebookAnalyticsUtils.logScreenEvent(context, "generate_loading");

        // overridePendingTransition exists only on Activity, so other contexts launch with the
        // default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
        }
    }

    @Override
    protected void onBeforeInit() {
        super.onBeforeInit();
        final Intent intent = getIntent();
        if (intent != null) {
            effectDetail = intent.getParcelableExtra("data");
        }
    }


    @Override protected int getLayoutId() {
        return R.layout.image_uploading_activity;
    }

    @Override protected int getFragmentContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to full width and height.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        // A new fragment is pushed only when fragmentStack has nothing on top, so a stack that
        // already holds one is left as it is.
        if (fragmentStack.peek() == null) {
            fragmentStack.push(ImageUploadingProcessing.newInstance(effectDetail));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processing fragment handles the result
        final Fragment currentFragment =
                getSupportFragmentManager().findFragmentById(getFragmentContainerId());

        // Any other fragment, or none, means the result is dropped.
        if (currentFragment instanceof ImageUploadingProcessing) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
