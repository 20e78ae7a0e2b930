/*
 * Binds CategoryItemView's views for Butter Knife. bind looks up four child ids in the source and
 * assigns them to the target's fields, and unbind clears them again. findRequiredView fails with
 * the field description when an id is absent, and castView checks the type for the two ImageViews
 * and the TextView.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

// Generated code from Butter Knife. Do not modify!
public class CategoryItemView$$ViewBinder<T extends CategoryItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.headerImage, "field 'mHeaderView'"), R.id.headerImage, "field 'mHeaderView'");
    target.mHeaderView = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.textView, "field 'mTextView'"), R.id.textView, "field 'mTextView'");
    target.mTextView = (TextView) view;
    // mRootView is a plain View, so no type check is needed.
    view = (View) finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.ic_install, "field 'mImageInstallStatus'"), R.id.ic_install, "field 'mImageInstallStatus'");
    target.mImageInstallStatus = (ImageView) view;
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the view hierarchy.
    target.mHeaderView = null;
    target.mTextView = null;
    target.mRootView = null;
    target.mImageInstallStatus = null;
  }
}
