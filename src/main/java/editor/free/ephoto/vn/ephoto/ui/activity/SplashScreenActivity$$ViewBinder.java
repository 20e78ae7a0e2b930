/*
 * Binds SplashScreenActivity's mImageView to the view with id imageView, and clears that field
 * again on unbind.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class SplashScreenActivity$$ViewBinder<T extends SplashScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    // findRequiredView fails at bind time when the layout lacks imageView, so the field is never
    // left null after a successful bind.
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
  }

  @Override
  public void unbind(T target) {
    // Drops the reference so the view is not held after unbind.
    target.mImageView = null;
  }
}
