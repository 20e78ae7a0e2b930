/*
 * Stand-in for the countdownview library (alexfu), not the real library: a TextView that counts
 * down from its start duration to zero once started, shown as hours:minutes:seconds (hours may go
 * past 24) and updated every second. A negative start duration shows zero.
 */
package com.alexfu.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountDownTextView extends TextView {

    private final Handler mHandler = new Handler();
    private long mStartDuration;
    private long mEndTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long remaining = mEndTime - SystemClock.elapsedRealtime();
            showRemaining(remaining);
            if (remaining > 0) {
                // Next update when the shown second runs out.
                long untilNextSecond = remaining % 1000;
                mHandler.postDelayed(this, untilNextSecond == 0 ? 1000 : untilNextSecond);
            }
        }
    };

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the time, in milliseconds, a later start counts down from, and shows it.
     */
    public void setStartDuration(long startDuration) {
        mStartDuration = startDuration;
        showRemaining(startDuration);
    }

    public void start() {
        mHandler.removeCallbacks(mTick);
        mEndTime = SystemClock.elapsedRealtime() + mStartDuration;
        mTick.run();
    }

    private void showRemaining(long remaining) {
        long seconds = Math.max(0, remaining) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
