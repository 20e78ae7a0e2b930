/*
 * Binds the pro-effect screen's four views into the activity's fields and wires its two buttons to
 * goPro and skip. The description string passed with each id names the field or method in the
 * error that findRequiredView raises when that id is missing from the layout. unbind later clears
 * the view fields.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.ephoto.valentine.frame.R;

public class EphotoProEffectActivity$$ViewBinder<T extends editor.free.ephoto.vn.ephoto.ui.activity.EphotoProEffectActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_thumbnail, "field 'iv_thumbnail'");
    target.iv_thumbnail = finder.castView(view, R.id.iv_thumbnail, "field 'iv_thumbnail'");
    view = finder.findRequiredView(source, R.id.ivBackground, "field 'iv_background'");
    target.iv_background = finder.castView(view, R.id.ivBackground, "field 'iv_background'");
    view = finder.findRequiredView(source, R.id.layoutBackground, "field 'layout_background'");
    target.layout_background = finder.castView(view, R.id.layoutBackground, "field 'layout_background'");
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btnGoPro, "method 'goPro'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap cannot open the subscribe screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goPro();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSkip, "method 'skip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.skip();
      }
    });

  }

  /**
   * Only the four view fields are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  public void unbind(T target) {
    target.iv_thumbnail = null;
    target.iv_background = null;
    target.layout_background = null;
    target.tv_title = null;

  }
}
