/*
 * Lays out the first nine picture urls as square image cells, reusing child ImageViews across
 * calls and having Glide load each url into its cell. setImagesData fixes the number of children.
 * onMeasure and onLayout then derive the cell size from the width and place cells row by row: two
 * columns when there are exactly four, three otherwise.
 */
package com.galbeto.auction.widget.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Up to nine pictures in a grid of square cells: three a row, but two a row for four pictures.
 */
public class NineGridlayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private int gap;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    /** Shows these picture urls (the first nine). */
    public void setImagesData(List<String> images) {
        // A null list empties the grid; trimming or adding children keeps the existing views for
        // reuse.
        int count = images == null ? 0 : Math.min(images.size(), MAX_COUNT);
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
        for (int i = 0; i < count; i++) {
            Glide.with(getContext()).load(images.get(i)).into((ImageView) getChildAt(i));
        }
        requestLayout();
    }

    private int columns() {
        return getChildCount() == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        // Ceiling division: for example, 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // An empty grid measures 0 high, padding included.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    private int cellSize(int width) {
        // Cells are always a third of the padded width less two gaps, even in the two-column case.
        // For example, width 312, no padding and gap 8 give (312 - 16) / 3 = 98.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3);
    }
}
