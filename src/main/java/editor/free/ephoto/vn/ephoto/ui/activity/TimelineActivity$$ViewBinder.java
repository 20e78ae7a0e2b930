/*
 * Adds to BaseDrawerActivity's bindings a click listener on the actionSearch view that calls
 * TimelineActivity.onSearch. The parent binder runs first in both bind and unbind.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.ephoto.valentine.frame.R;

public class TimelineActivity$$ViewBinder<T extends TimelineActivity> extends BaseDrawerActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.actionSearch, "method 'onSearch'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
