package com.galbeto.auction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts a remaining time down once a second, shown as HH:mm:ss (with days in front when a day
 * or more is left), and stops at 00:00:00.
 */
public class TimerTextView extends TextView {

    private long remainingMillis;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainingMillis = Math.max(0, remainingMillis - 1000);
            showTime();
            if (remainingMillis > 0) {
                postDelayed(this, 1000);
            } else {
                running = false;
            }
        }
    };

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The time left in ms; negative counts as none. */
    public void setTimes(long millis) {
        remainingMillis = Math.max(0, millis);
        showTime();
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts counting down from the time set; nothing to do when none is left. */
    public void beginRun() {
        if (running || remainingMillis <= 0) {
            return;
        }
        running = true;
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
        running = false;
    }

    private void showTime() {
        long seconds = remainingMillis / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        String time = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        setText(days > 0 ? days + "天 " + time : time);
    }
}
