/*
 * Wires the subscribe screen's two buttons to tryInNextVersion and notTryInNextVersion through
 * debouncing click listeners, which ignore a repeat tap that arrives before the first has been
 * handled. No views are bound to fields.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.ephoto.valentine.frame.R;

public class EphotoProSubscribeActivity$$ViewBinder<T extends editor.free.ephoto.vn.ephoto.ui.activity.EphotoProSubscribeActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_try, "method 'tryInNextVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tryInNextVersion();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_not_try, "method 'notTryInNextVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notTryInNextVersion();
      }
    });

  }

  /**
   * Empty because bind assigns no fields that would need clearing.
   */
  public void unbind(T target) {

  }
}
