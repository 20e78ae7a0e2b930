/*
 * Fills the widget's mDivider from the divider view on bind and clears it on unbind;
 * ButterKnife.bind(this) in that widget reaches this binder.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class AdFBNativeEffectDetailItemWidget$$ViewBinder<T extends AdFBNativeEffectDetailItemWidget>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the field description when the bound layout lacks a divider
        // view.
        target.mDivider = (View) finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    public void unbind(T target) {
        target.mDivider = null;
    }
}
