/*
 * Binds SearchFragment's edit text and progress bar after the base fields are bound, and clears
 * both on unbind.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> extends BaseRecyclerFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // Each view is looked up in the source by id and cast, with the field name given for the
        // error when the view is missing.
        target.mEditText = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.buttonEditText, "field 'mEditText'"), R.id.buttonEditText, "field 'mEditText'");
        target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBarEditText, "field 'mProgressBar'"), R.id.progressBarEditText, "field 'mProgressBar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mEditText = null;
        target.mProgressBar = null;
    }
}
