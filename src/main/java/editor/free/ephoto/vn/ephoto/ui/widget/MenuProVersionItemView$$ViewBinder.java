/*
 * Fills mIconRemove and mRootView of MenuProVersionItemView by id and sets them to null on unbind.
 * findRequiredView makes both ids mandatory in the layout.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class MenuProVersionItemView$$ViewBinder<T extends MenuProVersionItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iconRemove, "field 'mIconRemove'");
    // castView converts the found view to the field's ImageView type.
    target.mIconRemove = finder.castView(view, R.id.iconRemove, "field 'mIconRemove'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = view;
  }

  @Override public void unbind(T target) {
    target.mIconRemove = null;
    target.mRootView = null;
  }
}
