/*
 * Menu screen that opens four other screens: each click handler, bound by the generated binder,
 * starts its target activity with this screen as the context.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import vn.ephoto.valentine.frame.R;

public class Ephoto360Activity extends BaseActivity {

    /**
     * The slide-in transition is applied only when the caller is an Activity, since a plain
     * Context has no pending transition to override.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, Ephoto360Activity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_hide);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_ephoto;
    }

    /**
     * Returns 0, as this layout is not given a fragment container.
     */
    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @OnClick(R.id.about)
    public void aboutActivity() {
        AboutActivity.launch(this);
    }

    @OnClick(R.id.privacy)
    public void privacy() {
        PrivacyPolicyActivity.start(this);
    }

    @OnClick(R.id.copyright)
    public void copyright() {
        CopyrightActivity.launch(this);
    }

    @OnClick(R.id.feedback)
    public void feedBack() {
        FeedbackActivity.start(this);
    }

}
