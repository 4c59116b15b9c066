/*
 * Shows a description text clamped to two lines, with a tappable label that switches between
 * clamped and full height. Setting text or tapping the label clears linesChecked and requests a
 * layout. The next onLayout then checks the line count: text of two lines or fewer hides the
 * label, and longer text posts an ExpandToggler, which applies the action stored in state and then
 * flips it. It also keeps the parent from intercepting its touches and passes nested-scroll calls
 * to a NestedScrollingChildHelper, except for pre-scroll.
 */
package com.galbeto.auction.widget;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.auction.R;

public class CollapsibleTextView extends LinearLayout implements NestedScrollingChild, View.OnClickListener {
    private static final int MAX_LINES = 2;

    private static final int STATE_NONE = 0;
    private static final int STATE_EXPANDED = 1;
    private static final int STATE_COLLAPSED = 2;

    private String collapseText = "收起";

    private String expandText = "查看更多";
    private TextView descText;
    private TextView toggleText;
    /**
     * False means the next onLayout must measure the text again; it is set true before acting so
     * that later layouts skip the check.
     */
    private boolean linesChecked;
    /**
     * Holds the next action for ExpandToggler rather than what is on screen: STATE_COLLAPSED means
     * the next run clamps to two lines, STATE_EXPANDED means it unclamps, and STATE_NONE means it
     * does nothing.
     */
    private int state;


    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_collapsible_textview, this);
        // View.inflate with a root returns that root, so this padding applies to this layout
        // itself and moves its content up by one pixel.
        view.setPadding(0, -1, 0, 0);
        descText = (TextView) view.findViewById(R.id.desc_tv);
        toggleText = (TextView) view.findViewById(R.id.desc_op_tv);
        toggleText.setOnClickListener(this);
        // Created only in the two-argument constructor; the one-argument constructor delegates to
        // it, so the helper is set on both paths.
        scrollingHelper = new NestedScrollingChildHelper(this);
    }


    /**
     * Resets state to STATE_COLLAPSED and clears linesChecked, so the next layout checks the new
     * text and, if it is long, clamps it to two lines.
     */
    public final void setText(CharSequence text, TextView.BufferType type) {
        descText.setText(text, type);
        state = STATE_COLLAPSED;
        linesChecked = false;

        requestLayout();
    }


    public final void setDesc(String text) {

        linesChecked = false;
        state = STATE_COLLAPSED;
        descText.setText(text);

        requestLayout();
    }

    @Override
    public void onClick(View v) {
        // Only clears linesChecked, so the toggle happens through the same onLayout check and is
        // then posted as an ExpandToggler.
        linesChecked = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!linesChecked) {
            linesChecked = true;
            // With two lines or fewer there is nothing to toggle, so the label is hidden and the
            // limit is set to three lines.
            if (descText.getLineCount() <= MAX_LINES) {
                state = STATE_NONE;
                toggleText.setVisibility(View.GONE);
                descText.setMaxLines(MAX_LINES + 1);
            } else {
                // Posting moves the maxLines and label changes out of the current layout pass. The
                // layout they request does not post again, because linesChecked is already true.
                post(new ExpandToggler());
            }
        }
    }

    /**
     * A run with STATE_COLLAPSED clamps to two lines and shows the expand label, then stores
     * STATE_EXPANDED. A run with STATE_EXPANDED removes the limit and shows the collapse label,
     * then stores STATE_COLLAPSED.
     */
    class ExpandToggler implements Runnable {
        @Override
        public void run() {
            if (state == STATE_COLLAPSED) {
                descText.setMaxLines(MAX_LINES);
                toggleText.setVisibility(VISIBLE);
                toggleText.setText(expandText);
                state = STATE_EXPANDED;
            } else if (state == STATE_EXPANDED) {
                descText.setMaxLines(Integer.MAX_VALUE);
                toggleText.setVisibility(VISIBLE);
                toggleText.setText(collapseText);
                state = STATE_COLLAPSED;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // keep the parent from intercepting touches on this view
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    //region NestedScrollingChild
    private int spareInt1;
    private int spareInt2;
    private int spareInt3;
    private int spareInt4;
    /**
     * All nested-scroll calls except dispatchNestedPreScroll are passed to this helper, which
     * tracks whether nested scrolling is enabled and which parent is taking part.
     */
    private NestedScrollingChildHelper scrollingHelper;

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        scrollingHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return scrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return scrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        scrollingHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return scrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return scrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // pre-scroll is always reported as handled, without passing it to the parent
        return true;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return scrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return scrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    //endregion
}
