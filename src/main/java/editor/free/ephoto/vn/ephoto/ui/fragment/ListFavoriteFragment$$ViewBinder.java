/*
 * Binds the view with id noData into the fragment's mNoData field after the base binder has done
 * its own binding, and clears that field on unbind after the base has unbound.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class ListFavoriteFragment$$ViewBinder<T extends ListFavoriteFragment> extends BaseRecyclerFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.noData, "field 'mNoData'");
    target.mNoData = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mNoData = null;
  }
}
