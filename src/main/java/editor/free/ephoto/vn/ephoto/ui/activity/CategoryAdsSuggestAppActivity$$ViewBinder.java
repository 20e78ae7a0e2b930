/*
 * ButterKnife view binder for CategoryAdsSuggestAppActivity: bind looks up each required view in
 * the source, casts it into the matching activity field, and wires the two buttons to goPro and
 * skip; unbind clears the four view fields.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.ephoto.valentine.frame.R;

public class CategoryAdsSuggestAppActivity$$ViewBinder<T extends CategoryAdsSuggestAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field in that error; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_thumbnail, "field 'iv_thumbnail'");
    target.iv_thumbnail = finder.castView(view, R.id.iv_thumbnail, "field 'iv_thumbnail'");
    view = finder.findRequiredView(source, R.id.ivBackground, "field 'iv_background'");
    target.iv_background = finder.castView(view, R.id.ivBackground, "field 'iv_background'");
    view = finder.findRequiredView(source, R.id.layoutBackground, "field 'layout_background'");
    target.layout_background = finder.castView(view, R.id.layoutBackground, "field 'layout_background'");
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.btnGoPro, "method 'goPro'");
    // The debouncing listener drops repeat taps that arrive in quick succession, so goPro runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPro();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnSkip, "method 'skip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_thumbnail = null;
    target.iv_background = null;
    target.layout_background = null;
    target.tv_title = null;
  }
}
