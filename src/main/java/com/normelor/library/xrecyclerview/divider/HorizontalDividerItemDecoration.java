package com.normelor.library.xrecyclerview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of one colour under every row of a vertical list. The line is size pixels high,
 * and a MarginProvider can inset it from the left and right per row. Built with
 * new Builder(context).colorResId(..).size(..).marginProvider(..).build().
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Insets of the line under the row at position. The left inset is dividerLeftMargin, which
     * falls back to getStartMargin; the right inset is dividerRightMargin, which falls back to
     * getEndMargin; both are 0 unless overridden.
     */
    public interface MarginProvider {
        default int dividerLeftMargin(int position, RecyclerView parent) {
            return getStartMargin(position, parent);
        }

        default int dividerRightMargin(int position, RecyclerView parent) {
            return getEndMargin(position, parent);
        }

        default int getStartMargin(int position, RecyclerView parent) {
            return 0;
        }

        default int getEndMargin(int position, RecyclerView parent) {
            return 0;
        }
    }

    private final Paint paint = new Paint();
    private final int size;
    private final MarginProvider marginProvider;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        size = builder.size;
        marginProvider = builder.marginProvider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            if (marginProvider != null) {
                left += marginProvider.dividerLeftMargin(position, parent);
                right -= marginProvider.dividerRightMargin(position, parent);
            }
            canvas.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int color = 0xffe0e0e0;
        private int size = 1;
        private MarginProvider marginProvider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorResId(int colorResId) {
            color = ContextCompat.getColor(context, colorResId);
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder marginProvider(MarginProvider marginProvider) {
            this.marginProvider = marginProvider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
