/*
 * Connects MediaItemView's thumbnail field to the view with the mMediaThumb id and clears the
 * field on unbind. ButterKnife.bind in MediaItemView fills the field after inflation.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class MediaItemView$$ViewBinder<T extends MediaItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when the id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.mMediaThumb, "field 'mMediaThumb'");
    target.mMediaThumb = finder.castView(view, R.id.mMediaThumb, "field 'mMediaThumb'");
  }

  @Override public void unbind(T target) {
    target.mMediaThumb = null;
  }
}
