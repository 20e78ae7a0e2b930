/*
 * Gives a view a shrink-and-return press effect and routes its clicks to a delegate. attachView
 * installs this one object as both the touch and the click listener. onTouch only animates and
 * never consumes the event, so the view's own click detection still runs and calls onClick, which
 * forwards the click to the delegate.
 */
package editor.free.ephoto.vn.ephoto.commons.modules;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press animation for a view: the attached view shrinks while pressed and grows back when the
 * press ends. A press released over the view is a click, and the click is reported to the delegate.
 */
public class ReboundModule implements View.OnTouchListener, View.OnClickListener {
    /**
     * Scale while held: 0.9 makes a 100 px wide button 90 px wide.
     */
    private static final float PRESSED_SCALE = 0.9f;
    /**
     * Milliseconds for each scale animation, both down and back.
     */
    private static final long DURATION = 150;

    private final ReboundModuleDelegate delegate;

    private ReboundModule(ReboundModuleDelegate delegate) {
        this.delegate = delegate;
    }

    public static ReboundModule create(ReboundModuleDelegate delegate) {
        return new ReboundModule(delegate);
    }

    /**
     * Replaces the view's touch and click listeners, so attaching the same view again is harmless.
     */
    public void attachView(View view) {
        view.setOnTouchListener(this);
        view.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new view animation starts from the current scale, so a quick release
                // mid-shrink reverses from wherever the shrink had reached.
                view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION);
                break;
            case MotionEvent.ACTION_UP:
            // A cancel, such as a parent taking over the gesture, must restore the size too, or
            // the view would stay shrunk.
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION);
                break;
        }
        // Not consumed: the view still turns a release over it into a click.
        return false;
    }

    @Override
    public void onClick(View view) {
        delegate.onRebound();
    }
}
