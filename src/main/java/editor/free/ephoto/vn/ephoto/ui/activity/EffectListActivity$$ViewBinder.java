/*
 * ButterKnife binder that fills EffectListActivity's mTitleBar from the titleBar view, cast to its
 * field type, and clears it again on unbind.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class EffectListActivity$$ViewBinder<T extends EffectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
  }
}
