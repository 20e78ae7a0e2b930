/*
 * ButterKnife binder for EffectDetailActivity: bind finds each required view, casts it to its
 * field's type or stores it as a plain View, and sets a click listener on the like icon; unbind
 * nulls all seven fields.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.ephoto.valentine.frame.R;

public class EffectDetailActivity$$ViewBinder<T extends EffectDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.effectTitle, "field 'mEffectTitle'");
    target.mEffectTitle = finder.castView(view, R.id.effectTitle, "field 'mEffectTitle'");
    // One view fills both the mActionLike field and the click handler, and the listener passes the
    // tapped view on to actionLike.
    view = finder.findRequiredView(source, R.id.actionLike, "field 'mActionLike' and method 'actionLike'");
    target.mActionLike = finder.castView(view, R.id.actionLike, "field 'mActionLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionLike(v);
      }
    });
    view = finder.findRequiredView(source, R.id.proText, "field 'proText'");
    // proText, upcomingText and upComingTextLayout are declared as View, so they are assigned
    // without a cast.
    target.proText = view;
    view = finder.findRequiredView(source, R.id.upcomingText, "field 'upcomingText'");
    target.upcomingText = view;
    view = finder.findRequiredView(source, R.id.count_down, "field 'countDownView'");
    target.countDownView = finder.castView(view, R.id.count_down, "field 'countDownView'");
    view = finder.findRequiredView(source, R.id.upcomingTextLayout, "field 'upComingTextLayout'");
    target.upComingTextLayout = view;
  }

  @Override
  public void unbind(T target) {
    // The click listener set in bind stays attached to the view; only the field references are
    // cleared.
    target.mImageView = null;
    target.mEffectTitle = null;
    target.mActionLike = null;
    target.proText = null;
    target.upcomingText = null;
    target.countDownView = null;
    target.upComingTextLayout = null;
  }
}
