/*
 * Assigns AdNativeItemWithoutCardWidget's mLayoutRoot from R.id.layoutRoot during ButterKnife
 * binding. findRequiredView fails when the id is missing, castView fails when the view is not a
 * LinearLayout, and unbind clears the field.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class AdNativeItemWithoutCardWidget$$ViewBinder<T extends AdNativeItemWithoutCardWidget> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // 'mLayoutRoot'
    view = finder.findRequiredView(source, R.id.layoutRoot, "field 'mLayoutRoot'");
    target.mLayoutRoot = finder.castView(view, R.id.layoutRoot, "field 'mLayoutRoot'");
  }

  @Override public void unbind(T target) {
    target.mLayoutRoot = null;
  }
}
