/*
 * Combines pull-to-refresh and load-more in one list: a SwipeRefreshLayout wraps a frame that
 * stacks a RecyclerView and an empty-state text. Pulling is enabled only once a refresh listener
 * is set. The loadingMore flag lets load-more fire once, and the flag is cleared only by
 * setHasMoreData or refreshComplete, so callers must call one of these after every load. Row taps
 * are detected by a GestureDetector inside an item touch listener that never consumes the events.
 */
package com.galbeto.auction.widget.ptrrecycleview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A RecyclerView with pull-to-refresh and load-more: pulling down calls the refresh listener;
 * scrolling to the last row calls the load-more listener once, while more data is expected
 * (setHasMoreData), until refreshComplete or the next setHasMoreData. Row taps go to
 * the item click listener; showEmptyView shows 暂无数据 instead of the list.
 */
public class PtrRecycleView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private RefreshLoadListener refreshListener;
    private RefreshLoadListener loadMoreListener;
    private PtrRecycleViewAdapter.ItemClickListener itemClickListener;
    /**
     * Starts true so scrolling to the end loads more before the first setHasMoreData call.
     */
    private boolean hasMoreData = true;
    /**
     * Set by loadMore and cleared by setHasMoreData or refreshComplete; if neither is called after
     * a load, no further load-more happens.
     */
    private boolean loadingMore;

    public PtrRecycleView(Context context) {
        this(context, null);
    }

    public PtrRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout frame = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        // A vertical list by default; initLayout or setGridLayoutManager replace this manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        frame.addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setTextColor(Color.GRAY);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        frame.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // SwipeRefreshLayout manages a single child, so the list and the empty view share one
        // frame.
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Pulling stays off until setRefreshLoadListener is given a non-null refresh listener.
        setEnabled(false);
        // The list, not the frame around it, decides whether a pull is a refresh.
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Direction -1 asks about scrolling up: while the list is not at its top, a
                // downward drag scrolls the list instead of starting a refresh.
                return recyclerView.canScrollVertically(-1);
            }
        });

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefreshLoad();
                } else {
                    // With no listener, the spinner is stopped at once instead of spinning with
                    // nothing to end it.
                    setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires only on downward scrolls that reach the end. A list shorter than the view
                // never scrolls, so it does not reach this call.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        final GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true for the up event of
                // a single tap.
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
                // Taps are detected while the events are being intercepted, and false is always
                // returned, so rows and scrolling still receive every event.
                if (itemClickListener != null && tapDetector.onTouchEvent(e)) {
                    View child = view.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        int position = view.getChildAdapterPosition(child);
                        // NO_POSITION occurs when the view has no adapter position, for example
                        // while a removal is awaiting layout; such taps are dropped.
                        if (position != RecyclerView.NO_POSITION) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                }
                return false;
            }
        });
    }

    private void loadMore() {
        // Skipped while a refresh is running, so a refresh and a load-more never start together.
        if (loadMoreListener != null && hasMoreData && !loadingMore && !isRefreshing()) {
            loadingMore = true;
            loadMoreListener.onRefreshLoad();
        }
    }

    /** A linear list; orientation as LinearLayoutManager (1 vertical), optionally reversed. */
    public void initLayout(int orientation, boolean reverseLayout) {
        // Orientation follows LinearLayoutManager: 0 for horizontal, 1 for vertical.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, reverseLayout));
    }

    public void setGridLayoutManager(int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setOnItemClickListener(PtrRecycleViewAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The pull-to-refresh listener and the load-more listener; either may be null (no pulling
     * without a refresh listener).
     */
    public void setRefreshLoadListener(RefreshLoadListener refreshListener, RefreshLoadListener loadMoreListener) {
        this.refreshListener = refreshListener;
        this.loadMoreListener = loadMoreListener;
        // Pull-to-refresh is enabled only when a refresh listener is given; load-more does not
        // depend on it.
        setEnabled(refreshListener != null);
    }

    /** Whether scrolling to the end should load more. */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // Also ends a pending load-more, so a new one can fire at the end of the list if
        // hasMoreData is true.
        loadingMore = false;
    }

    /** Ends the refresh (and a pending load-more). */
    public void refreshComplete() {
        setRefreshing(false);
        // Clears loadingMore as well, so a load-more that failed or returned nothing does not
        // block later loads.
        loadingMore = false;
    }

    public void showEmptyView(boolean show) {
        emptyView.setVisibility(show ? VISIBLE : GONE);
        // The list is hidden while the empty text shows, and shown again when it is removed.
        recyclerView.setVisibility(show ? GONE : VISIBLE);
    }

    public void scrollToBottom() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Does nothing when there is no adapter or it has no items; otherwise jumps without
        // animation to the last position, count minus 1.
        if (adapter != null && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
