package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.ephoto.valentine.frame.R;

public class Ephoto360Activity$$ViewBinder<T extends Ephoto360Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing from the source, so the layout must contain all four
    // views.
    view = (View) finder.findRequiredView(source, R.id.about, "method 'aboutActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aboutActivity();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.privacy, "method 'privacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacy();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.copyright, "method 'copyright'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyright();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.feedback, "method 'feedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedBack();
      }
    });
  }

  /**
   * unbind has nothing to clear because no view is kept in a field; the listeners stay on the
   * views.
   */
  @Override
  public void unbind(T target) {

  }
}
