/*
 * Binds the single ImageView in an EphotoMenuHeader's layout to mImageView, throwing if the id is
 * missing, and sets the field back to null on unbind.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class EphotoMenuHeader$$ViewBinder<T extends EphotoMenuHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
  }
}
