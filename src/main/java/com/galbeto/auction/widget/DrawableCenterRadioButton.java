/*
 * Centers the left compound drawable and the text as one block by shifting the canvas before the
 * normal RadioButton drawing.
 */
package com.galbeto.auction.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A RadioButton whose left drawable and text are drawn together in the middle of the button
 * instead of at its left edge.
 */
public class DrawableCenterRadioButton extends RadioButton {

    public DrawableCenterRadioButton(Context context) {
        super(context);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // The block width is the text width plus the icon's intrinsic width plus the drawable
            // padding. For a button 300 wide with no padding, 100 of text, a 40 icon and 10 of
            // padding, the free space is 150, so the drawing moves right by 75.
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            // With no free space, or no left drawable, the button draws unshifted.
            if (space > 0) {
                canvas.save();
                canvas.translate(space / 2, 0);
                super.onDraw(canvas);
                // restore undoes the translation so nothing drawn after onDraw on this canvas is
                // offset.
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
