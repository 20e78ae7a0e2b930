/*
 * Binds mRootView of RecentUsedPhotoItemView to the rootView id as a LinearLayout and sets it to
 * null on unbind.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class RecentUsedPhotoItemView$$ViewBinder<T extends RecentUsedPhotoItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    // A rootView that is not a LinearLayout makes this cast fail.
    target.mRootView = finder.<LinearLayout>castView(view, R.id.rootView, "field 'mRootView'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
  }
}
