/*
 * Hosts SearchFragment in the shared frame layout. start needs an Activity because it sets the
 * enter and hide transition right after launching. onCreate adds the fragment only when
 * fragmentStack has nothing on top.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import editor.free.ephoto.vn.ephoto.ui.fragment.SearchFragment;

import vn.ephoto.valentine.frame.R;

public class SearchActivity extends BaseActivity {

    public static void start(Activity context) {
        Intent i = new Intent(context, SearchActivity.class);
        // If the task already holds a search screen, the activities above it are finished and that
        // instance is reused.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
        context.overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frame_activity;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fragmentStack.peek() == null) {
            fragmentStack.push(new SearchFragment());
        }
    }

}
