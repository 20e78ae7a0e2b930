package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import vn.ephoto.valentine.frame.R;

/**
 * Card that zooms in while held past 300ms and bumps briefly on a quick tap.
 */
public class CustomCardView extends CardView {

    private final String logTag = CustomCardView.class.getSimpleName();

    private boolean isTouchDown = false;

    private boolean isZoomedIn = false;

    private Animation zoomInAnim;
    private Animation zoomOutAnim;
    private Animation zoomInHalfAnim;
    private Animation zoomOutHalfAnim;


    public CustomCardView(Context context) {
        this(context, null);
    }

    public CustomCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimations();
    }


    void initAnimations() {

        zoomInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        zoomOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out);
        zoomInHalfAnim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_half);
        zoomOutHalfAnim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out_half);


        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The listener always returns false, so the event still reaches the view's own
                // click handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtils.log(logTag, "action down");

                    // isZoomedIn is reset on every down, so a past long press cannot trigger a
                    // zoom-out on this release.
                    isTouchDown = true;
                    isZoomedIn = false;

                    // special case for long pressed
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // if still held after 300 ms, perform zoom in
                            startPressAnimation();
                        }
                    }, 300);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isTouchDown = false;
                    animateRelease(true);
                    LogUtils.log(logTag, "action up");
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isTouchDown = false;
                    animateRelease(false);
                    LogUtils.log(logTag, "action cancel");
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && isTouchDown
                        && !isWithinTouchSlop(event)) {
                    LogUtils.log(logTag, "action move");
                    isTouchDown = false;
                    animateRelease(false);
                }
                return false;
            }
        });

        setRadius(getResources().getDimension(R.dimen.rounded_corner));

        setUseCompatPadding(true);

        onViewReady();
    }


    void onViewReady() {

    }

    /**
     * A finger that stays within the card, give or take the touch slop, still holds the press.
     */
    private boolean isWithinTouchSlop(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return event.getX() >= -slop && event.getY() >= -slop
                && event.getX() < getWidth() + slop && event.getY() < getHeight() + slop;
    }

    /**
     * Runs 300ms after a down and zooms only if no up, cancel or move off the card has arrived
     * since.
     */
    private void startPressAnimation() {
        if (isTouchDown) {
            isZoomedIn = true;
            startAnimation(zoomInAnim);
        } else {
            isZoomedIn = false;
        }
    }

    /**
     * A zoomed-in press zooms back out. An up before the zoom gets the half bump, undone after
     * 100ms. A cancel or move off the card before the zoom does nothing.
     */
    private void animateRelease(final boolean isClicked) {
        if (isZoomedIn) {
            // do zoom out
            startAnimation(zoomOutAnim);
        }

        if (!isZoomedIn && isClicked) {

            // not yet zoom in, perform a click (bump)
            startAnimation(zoomInHalfAnim);
            // quickly zoom out again after 100ms
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAnimation(zoomOutHalfAnim);
                }
            }, 100);
        }
    }

}
