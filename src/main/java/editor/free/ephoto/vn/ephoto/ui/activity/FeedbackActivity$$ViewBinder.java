/*
 * Binds the feedback screen's message and email edit texts into mMessage and mEmail, and wires the
 * feedback button to feedBack through a debouncing click listener. unbind clears both field
 * references.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.ephoto.valentine.frame.R;

public class FeedbackActivity$$ViewBinder<T extends editor.free.ephoto.vn.ephoto.ui.activity.FeedbackActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messsage, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.messsage, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.feedback, "method 'feedBack'");
    // The debounce stops a quick double tap from sending the same feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.feedBack();
      }
    });

  }

  public void unbind(T target) {
    target.mMessage = null;
    target.mEmail = null;

  }
}
