/*
 * Binds mHightlightView of MenuToolEditorItemView to the view with the pulsator id and sets it to
 * null on unbind.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import vn.ephoto.valentine.frame.R;

public class MenuToolEditorItemView$$ViewBinder<T extends MenuToolEditorItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pulsator, "field 'mHightlightView'");
    // The explicit type argument makes PulsatorLayout the cast target.
    target.mHightlightView = finder.<PulsatorLayout>castView(view, R.id.pulsator, "field 'mHightlightView'");
  }

  @Override public void unbind(T target) {
    target.mHightlightView = null;
  }
}
