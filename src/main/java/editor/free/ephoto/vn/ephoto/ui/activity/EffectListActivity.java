/*
 * Lists the effects of one category. launch passes a CategoryItem as the "data" extra, and
 * onBeforeInit reads it back. onCreate then either puts the category name in the title bar and
 * pushes a ListEffectFragment into content_frame, or, with no category, shows an error toast and
 * closes.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import editor.free.ephoto.vn.ephoto.ui.fragment.ListEffectFragment;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;

import vn.ephoto.valentine.frame.R;

public class EffectListActivity extends BaseActivity {
    private CategoryItem categoryItem;

    @Bind(R.id.titleBar)
    TextView mTitleBar;

    public static void launch(Context context, CategoryItem categoryItem) {
        Intent intent = new Intent(context, EffectListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", categoryItem);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
        }
    }

    @Override
    protected void onBeforeInit() {
        super.onBeforeInit();
        // A null intent makes getParcelableExtra throw a NullPointerException, which is swallowed;
        // categoryItem then stays null and onCreate takes the error path.
        try {
            Intent intent = getIntent();
            categoryItem = intent.getParcelableExtra("data");
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_effect_layout;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (categoryItem == null) {
            Toast.makeText(
                    this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            mTitleBar.setText(categoryItem.getName());
            // The fragment is added only when the stack has none, so a recreated screen keeps its
            // restored list instead of stacking a duplicate.
            if (fragmentStack.getCurrentFragment() == null) {
                fragmentStack.showFragment(ListEffectFragment.newInstance(categoryItem));
            }
        }
    }
}
