/*
 * Links the recyclerView view of an inflated layout to a fragment's mRecyclerView field on bind
 * and clears it on unbind; findRequiredView fails, quoting the field name, when the id is absent.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class BaseRecyclerFragment$$ViewBinder<T extends BaseRecyclerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
