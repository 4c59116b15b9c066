/*
 * A TextView styled entirely in code as a red rounded badge with white, centered 11sp text; sizes
 * are given in dp and turned into pixels with the display density.
 */
package com.galbeto.auction.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small red badge with a white count, e.g. the unread messages of a row.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // The 9dp radius is half the 18dp minimum height, so at that height a one-digit count sits
        // in a circle and longer counts stretch it into a pill; at density 2 that is an 18px
        // radius on a 36px-high badge.
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        // Padding is on the sides only, so wider counts gain 5dp at each end without raising the
        // badge above its minimum height.
        int padding = (int) (5 * density);
        setPadding(padding, 0, padding, 0);
    }
}
