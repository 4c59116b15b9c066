package com.galbeto.auction.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A vertical timeline: one row per step, a dot on a line at its left and the step's text
 * (String.valueOf of the entry) at its right. Steps up to the progress index are drawn as
 * reached.
 */
public class FlowViewVertical extends LinearLayout {

    private static final int REACHED_COLOR = 0xffd89f55;
    private static final int PENDING_COLOR = Color.LTGRAY;

    public FlowViewVertical(Context context) {
        this(context, null);
    }

    public FlowViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows max steps (at most as many as there are entries), the steps 0..progress as reached.
     */
    public void setProgress(int progress, int max, List<?> entries) {
        removeAllViews();
        int count = entries == null ? 0 : Math.min(max, entries.size());
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            boolean reached = i <= progress;
            row.addView(new StepMarker(getContext(), reached, i == 0, i == count - 1),
                    new LayoutParams((int) (24 * density), LayoutParams.MATCH_PARENT));
            TextView text = new TextView(getContext());
            text.setText(String.valueOf(entries.get(i)));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setTextColor(i == 0 ? REACHED_COLOR : Color.DKGRAY);
            int padding = (int) (8 * density);
            text.setPadding(padding, padding, padding, padding);
            row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The dot of one step and the line through it. */
    private static class StepMarker extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean reached;
        private final boolean first;
        private final boolean last;

        StepMarker(Context context, boolean reached, boolean first, boolean last) {
            super(context);
            this.reached = reached;
            this.first = first;
            this.last = last;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getResources().getDisplayMetrics().density * 16;
            float radius = getResources().getDisplayMetrics().density * 4;
            paint.setColor(reached ? REACHED_COLOR : PENDING_COLOR);
            paint.setStrokeWidth(getResources().getDisplayMetrics().density);
            canvas.drawLine(cx, first ? cy : 0, cx, last ? cy : getHeight(), paint);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
