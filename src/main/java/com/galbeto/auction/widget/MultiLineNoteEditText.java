/*
 * Draws light grey horizontal rules under the text lines of a multi-line edit field whose text
 * starts at the top-left.
 */
package com.galbeto.auction.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * A multi-line note field written on ruled lines, text starting at the top.
 */
public class MultiLineNoteEditText extends EditText {

    private final Paint linePaint = new Paint();

    public MultiLineNoteEditText(Context context) {
        this(context, null);
    }

    public MultiLineNoteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
        setSingleLine(false);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = getLineHeight();
        // Rules cover whichever count is larger: the lines of text, or the lines that fit in the
        // padded height, so an empty field is still ruled. For example, height 200, padding 10 and
        // 10 and line height 30 give 180/30 = 6 rules.
        int lines = Math.max(getLineCount(), (getHeight() - getPaddingTop() - getPaddingBottom()) / lineHeight);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int baseline = getPaddingTop() + lineHeight;
        for (int i = 0; i < lines; i++) {
            canvas.drawLine(left, baseline, right, baseline, linePaint);
            baseline += lineHeight;
        }
        // The rules are drawn before the text so the text lies on top of them.
        super.onDraw(canvas);
    }
}
