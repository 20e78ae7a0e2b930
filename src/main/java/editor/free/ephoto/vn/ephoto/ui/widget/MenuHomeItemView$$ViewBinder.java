/*
 * Fills the icon and root-view fields of MenuHomeItemView by id and sets both back to null on
 * unbind.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class MenuHomeItemView$$ViewBinder<T extends MenuHomeItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iconHome, "field 'mIconHome'");
    target.mIconHome = finder.castView(view, R.id.iconHome, "field 'mIconHome'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    // The root is stored as a plain View, so it needs no cast.
    target.mRootView = view;
  }

  @Override public void unbind(T target) {
    target.mIconHome = null;
    target.mRootView = null;
  }
}
