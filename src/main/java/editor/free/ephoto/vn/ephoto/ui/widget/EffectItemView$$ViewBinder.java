/*
 * Connects the five views in an EffectItemView's layout to its fields, and nulls all five on
 * unbind so no stale references remain.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class EffectItemView$$ViewBinder<T extends EffectItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.headerImage, "field 'mHeaderView'");
    target.mHeaderView = finder.castView(view, R.id.headerImage, "field 'mHeaderView'");
    view = (View) finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
    view = (View) finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = view;
    // proText and upcomingText are kept as plain Views, so only their visibility is changed
    // through them. A missing id throws here just as it does for the other three.
    view = (View) finder.findRequiredView(source, R.id.proText, "field 'proText'");
    target.proText = view;
    view = (View) finder.findRequiredView(source, R.id.upcomingText, "field 'upcomingText'");
    target.upcomingText = view;
  }

  @Override public void unbind(T target) {
    target.mHeaderView = null;
    target.mTextView = null;
    target.mRootView = null;
    target.proText = null;
    target.upcomingText = null;
  }
}
