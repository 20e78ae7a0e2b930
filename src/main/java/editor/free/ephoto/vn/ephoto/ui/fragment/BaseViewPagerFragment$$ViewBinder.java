/*
 * Assigns the viewPager view of an inflated layout to a fragment's mViewPager field on bind and
 * nulls it on unbind; a missing id makes findRequiredView fail, naming the field.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class BaseViewPagerFragment$$ViewBinder<T extends BaseViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
