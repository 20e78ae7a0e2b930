/*
 * Connects the views of ImageSaveActivityType2's layout to its fields and click handlers. bind
 * looks up each id in source through the finder and stores the view in the target's field, casting
 * it to ImageView or RecyclerView where the field needs that type. It then attaches a listener
 * that calls the matching target method. unbind later nulls the six stored fields. The yes, no and
 * zoom ids get a listener but no field.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.ephoto.valentine.frame.R;

public class ImageSaveActivityType2$$ViewBinder<T extends ImageSaveActivityType2> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The image itself is clickable and calls zoom, the same handler the separate zoom button
        // gets further down, so either one opens the detail view.
        view = (View) finder.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'zoom'");
        target.mImageView = (ImageView) finder.castView(view, R.id.imageView, "field 'mImageView'");
        // DebouncingOnClickListener lets one click through and ignores further clicks that arrive
        // before it re-enables, so a quick double tap calls the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zoom();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.save, "field 'mSave' and method 'onSave'");
        target.mSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClickShare'");
        target.mShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare(p0);
            }
        });
        // The grid only needs a field; it gets no click handler here.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.backgroundTransparent, "field 'mBackgroundTransparent' and method 'onBackgroundClicked'");
        target.mBackgroundTransparent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackgroundClicked();
            }
        });
        // The field is declared as View, so no castView step is needed.
        target.mRateView = (View) finder.findRequiredView(source, R.id.rateView, "field 'mRateView'");
        view = (View) finder.findRequiredView(source, R.id.yes, "method 'onYesRate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYesRate();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.no, "method 'onNoRate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoRate();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.zoom, "method 'zoom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zoom();
            }
        });
    }

    /**
     * Only fields are cleared; the listeners stay attached to the views and still reach target.
     */
    @Override public void unbind(T target) {
        target.mImageView = null;
        target.mSave = null;
        target.mShare = null;
        target.mRecyclerView = null;
        target.mBackgroundTransparent = null;
        target.mRateView = null;
    }
}
