package com.galbeto.auction.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Group titles for a vertical list: a title bar above the first row of each group, and the
 * current group's title pinned to the top while its rows scroll under it (pushed up by the next
 * group's title). Rows of group id 0 belong to no group (e.g. the list header) and get no title.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final GroupListener groupListener;
    private final int titleHeight;
    private final int textPadding;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyDecoration(Context context, GroupListener groupListener) {
        this.groupListener = groupListener;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (32 * density);
        textPadding = (int) (12 * density);
        backgroundPaint.setColor(0xfff3f3f3);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position >= 0 && startsGroup(position)) {
            outRect.top = titleHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        boolean pinned = false;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) {
                continue;
            }
            long group = groupListener.getGroupId(position);
            if (group == 0) {
                continue;
            }
            if (!pinned) {
                // The topmost row of a group: its title sticks to the top, unless the group's
                // last visible row is already leaving, which pushes the title up with it.
                pinned = true;
                int bottom = Math.max(titleHeight, child.getTop());
                int next = position + 1;
                if (next < state.getItemCount() && groupListener.getGroupId(next) != group
                        && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
                drawTitle(canvas, left, right, bottom, groupListener.getGroupTitle(position));
            } else if (startsGroup(position)) {
                drawTitle(canvas, left, right, child.getTop(), groupListener.getGroupTitle(position));
            }
        }
    }

    private boolean startsGroup(int position) {
        long group = groupListener.getGroupId(position);
        return group != 0 && (position == 0 || groupListener.getGroupId(position - 1) != group);
    }

    private void drawTitle(Canvas canvas, int left, int right, int bottom, String title) {
        int top = bottom - titleHeight;
        canvas.drawRect(left, top, right, bottom, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = top + (titleHeight - metrics.bottom - metrics.top) / 2;
        canvas.drawText(title == null ? "" : title, left + textPadding, baseline, textPaint);
    }

    public interface GroupListener {
        long getGroupId(int position);

        String getGroupTitle(int position);
    }
}
