/*
 * Hosts the category list: on first creation it pushes a ListCategoryFragment into content_frame,
 * while a recreated screen keeps the fragment already on the stack instead of adding a second one.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.os.Bundle;

import editor.free.ephoto.vn.ephoto.ui.fragment.ListCategoryFragment;

import vn.ephoto.valentine.frame.R;

public class CategoryListActivity extends BaseActivity  {
    @Override
    protected int getLayoutId() {
        return R.layout.list_category_layout;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fragmentStack.getCurrentFragment() == null) {
            fragmentStack.showFragment(ListCategoryFragment.newInstance());
        }
    }
}
