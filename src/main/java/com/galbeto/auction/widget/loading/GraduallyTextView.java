/*
 * Shows its text one character at a time, fading each new character in, then starts over, as a
 * disabled, cursorless EditText. start() captures the current text, clears the widget's own text
 * and animates progress from 0 to 100 on repeat. onDraw splits that range into equal slices, one
 * per character, and paints the captured text itself. stop() ends the animation and puts the
 * captured text back, and a visibility change pauses or resumes the animator while it runs.
 */
package com.galbeto.auction.widget.loading;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;

public class GraduallyTextView extends EditText {

    private ValueAnimator animator;
    /**
     * Animated value in 0..100, written by the update listener and read by onDraw.
     */
    private float progress;
    private int duration = 2000;
    /**
     * Width of one character's slice of progress: 100 divided by the captured length.
     */
    private float percentPerChar;
    private Paint paint;
    private float startX;
    private float startY = 0;

    /**
     * Text captured by start(); onDraw paints this instead of the view's own, now empty, text.
     */
    private CharSequence text;
    private int textLength;
    private boolean animating;
    private boolean idle = true;

    public GraduallyTextView(Context context) {
        super(context);
        init();
    }


    public GraduallyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GraduallyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(16)
    public void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        setBackground(null);
        setCursorVisible(false);
        setFocusable(false);
        setEnabled(false);
        setFocusableInTouchMode(false);

        animator = ValueAnimator.ofFloat(0, 100f).setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void start() {
        if (idle) {
            textLength = getText().length();
            // Empty text leaves the view idle, so nothing animates and percentPerChar is never
            // computed from a length of 0.
            if (!TextUtils.isEmpty(getText().toString())) {
                animating = true;
                idle = false;
                this.text = getText();
                paint.setColor(getCurrentTextColor());
                paint.setTextSize(getTextSize());
                // Pinning the minimum width to the current width keeps the view from shrinking
                // once its text is cleared below.
                setMinWidth(getWidth());
                // Clearing the text and hint leaves only what onDraw paints by hand.
                setText("");
                setHint("");
                animator.start();
                percentPerChar = 100f / (float) textLength;
            }
        }
    }

    public void stop() {
        animating = false;
        animator.end();
        animator.cancel();
        // This restores the text captured in start(), only when an animation actually began.
        if (!idle) {
            setText(text);
        }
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
        if (animating) {
            if (visibility == View.VISIBLE) {
                animator.resume();
            } else {
                animator.pause();
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textWidth = text != null ? paint.measureText(text.toString()) : 0;
        float textHeight = (float) (Math.ceil(fontMetrics.descent - fontMetrics.ascent) + 2);
        int centerX = getMeasuredWidth();
        int centerY = getMeasuredHeight();
        // Centers the full captured text horizontally; startY is the vertical middle, used as the
        // text baseline, and both are shifted by the scroll offset.
        startX = getScrollX() + centerX / 2 - textWidth / 2;
        startY = getScrollY() + centerY / 2;
        if (!idle) {
            paint.setAlpha(255);
            // Example: "Loading" has 7 characters, so each slice is about 14.29; at progress 50,
            // 50 / 14.29 = 3.5, so the first 3 characters are drawn fully and the 4th at alpha 255
            // × 0.5 = 127.
            if (progress / percentPerChar >= 1f) {
                canvas.drawText(String.valueOf(text), 0, (int) (progress / percentPerChar), startX, startY, paint);
            }
            // the next character fades in with the progress inside its own slice
            paint.setAlpha((int) (255f * (progress % percentPerChar / percentPerChar)));
            int start = (int) (progress / percentPerChar);
            // At progress 100 the index equals the length, so no partial character is drawn.
            if (start < textLength) {
                // The partial character is placed right after the already drawn prefix, measured
                // with the same paint that draws it.
                canvas.drawText(String.valueOf(text.charAt(start)), 0, 1, startX + paint.measureText(text.subSequence(0, start).toString()), startY, paint);
            }
        }
    }
}
