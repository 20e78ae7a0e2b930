/*
 * Fills AdFBTestItemWidget's mDivider with the view whose id is R.id.divider when ButterKnife
 * binds the widget. It fails with the quoted field description if that view is absent, and unbind
 * sets the field back to null.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class AdFBTestItemWidget$$ViewBinder<T extends AdFBTestItemWidget> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // 'mDivider'
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
  }

  @Override public void unbind(T target) {
    target.mDivider = null;
  }
}
