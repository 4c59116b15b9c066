/*
 * Draws a filled band down from the view's top edge whose height follows an endlessly reversing
 * 0-to-1 animation, so the band grows and shrinks like a lid. init() builds the animator once.
 * start() and stop() flip the running and idle flags around starting and ending it, and onDraw
 * reads the shared fraction only while not idle. While running, onVisibilityChanged pauses the
 * animator when the view is hidden and resumes it when it is visible again.
 */
package com.galbeto.auction.widget.loading;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class EyelidView extends View {

    private Paint paint;

    private ValueAnimator animator;
    private float fraction;
    /**
     * When true the band runs inverted: at fraction 0 it is at its full, capped height and at 1 it
     * vanishes.
     */
    private boolean fromFull;
    private int duration = 1000;
    private boolean running;
    /**
     * Starts true, so nothing is drawn before start(); start() only acts while it is true, so
     * calling it twice does not restart from 0.
     */
    private boolean idle = true;

    public EyelidView(Context context) {
        super(context);
        init();
    }


    public EyelidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EyelidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        setBackground(null);

        // disable all possible focus
        setFocusable(false);
        setEnabled(false);
        setFocusableInTouchMode(false);

        // The value runs 0 to 1 and back again (REVERSE), so the band opens and closes. The
        // duration starts at the field's value and follows later setDuration() calls.
        animator = ValueAnimator.ofFloat(0, 1f).setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void start() {
        if (idle) {
            running = true;
            idle = false;
            animator.start();
        }
    }

    /**
     * Starts the animator with no idle check and without touching running or idle, so on an idle
     * view it animates but draws nothing.
     */
    public void restart() {
        animator.start();
    }

    public void stop() {
        running = false;
        // end() pushes the end value through the update listener; idle is set true afterwards, so
        // that final frame draws nothing.
        animator.end();
        animator.cancel();
        idle = true;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        animator.setDuration(duration);
    }

    @TargetApi(19)
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (running) {
            if (visibility == View.VISIBLE) {
                animator.resume();
            } else {
                animator.pause();
            }
        }
    }

    private boolean isFinished() {
        return !running && fraction <= 0.001f;
    }

    public void setFromFull(boolean fromFull) {
        this.fromFull = fromFull;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!idle) {
            float realHeight;
            if (!fromFull) {
                realHeight = fraction * getHeight();
            } else {
                realHeight = (1f - fraction) * getHeight();
            }
            // Example with height 200: fraction 0.3 gives 60, while 0.8 gives 160, which is cut to
            // 200 / 2 = 100; with fromFull, 0.3 gives 140, also cut to 100.
            if (realHeight >= getHeight() / 2) {
                realHeight = getHeight() / 2;
            }
            canvas.drawRect(0, 0, getWidth(), realHeight, paint);
        }
    }
}
