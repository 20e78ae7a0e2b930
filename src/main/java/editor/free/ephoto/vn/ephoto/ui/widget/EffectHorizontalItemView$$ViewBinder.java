/*
 * Connects the three views in an EffectHorizontalItemView's inflated layout to its fields, and
 * clears them again on unbind.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class EffectHorizontalItemView$$ViewBinder<T extends EffectHorizontalItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, with the quoted field name in the error
    // message.
    view = (View) finder.findRequiredView(source, R.id.headerImage, "field 'mHeaderView'");
    target.mHeaderView = finder.castView(view, R.id.headerImage, "field 'mHeaderView'");
    view = (View) finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
    // mRootView is a plain View, so it needs no castView step.
    view = (View) finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = view;
  }

  @Override public void unbind(T target) {
    target.mHeaderView = null;
    target.mTextView = null;
    target.mRootView = null;
  }
}
