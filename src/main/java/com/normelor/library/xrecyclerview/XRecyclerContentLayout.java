package com.normelor.library.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A pull-to-refresh XRecyclerView with optional loading, empty and error views in its place.
 * <p>
 * One of them shows at a time: the list, or a state view. A loading view shows as soon as it is
 * set while the list has no rows, and again when a refresh starts on an empty list; data arriving
 * (the adapter changing, or setPage) brings the list back. showEmpty() shows the empty view.
 * A refresh that is ended (setRefreshing(false)) before any data arrived, on an empty list, shows
 * the error view if there is one; tapping it refreshes again. Pulling the list down, or
 * onRefresh(), refreshes it through the list's listener.
 */
public class XRecyclerContentLayout extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final XRecyclerView recyclerView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    /** The state view on screen, or null while the list shows. */
    private View currentStateView;
    /** Whether data arrived since the last refresh started. */
    private boolean dataArrived;

    public XRecyclerContentLayout(Context context) {
        this(context, null);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recyclerView = new XRecyclerView(context);
        recyclerView.setContentLayout(this);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(this);
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    // ---- state views

    public void setEmptyView(View view) {
        boolean shown = emptyView != null && currentStateView == emptyView;
        emptyView = attachStateView(emptyView, view);
        if (shown) {
            showState(emptyView);
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setLoadingView(View view) {
        boolean shown = loadingView != null && currentStateView == loadingView;
        loadingView = attachStateView(loadingView, view);
        if (shown || (loadingView != null && currentStateView == null && recyclerView.getDataCount() == 0)) {
            showState(loadingView);
        }
    }

    /** Shows the loading view (if set) or hides it in favour of the list. */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            if (loadingView != null) {
                showState(loadingView);
            }
        } else if (currentStateView == loadingView) {
            showState(null);
        }
    }

    public void setErrorView(View view) {
        boolean shown = errorView != null && currentStateView == errorView;
        errorView = attachStateView(errorView, view);
        if (shown) {
            showState(errorView);
        }
        if (errorView != null) {
            errorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
    }

    public void showEmpty() {
        showState(emptyView);
    }

    // ---- refresh

    @Override
    public void onRefresh() {
        recyclerView.refreshData();
    }

    /** Shows or ends the refresh spinner; ending it also ends a page load in progress. */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
        if (!refreshing) {
            recyclerView.onLoadEnded();
            if (currentStateView == loadingView) {
                boolean failed = !dataArrived && recyclerView.getDataCount() == 0;
                showState(failed ? errorView : null);
            }
        }
    }

    void setRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
        if (!enabled) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    /** Called by the list when a refresh starts. */
    void onRefreshStarted() {
        dataArrived = false;
        if (loadingView != null && recyclerView.getDataCount() == 0) {
            showState(loadingView);
        } else {
            showState(null);
        }
        swipeRefreshLayout.setRefreshing(true);
    }

    /** Called by the list when rows arrive or a page is reported. */
    void onDataLoaded(int rowCount) {
        dataArrived = true;
        swipeRefreshLayout.setRefreshing(false);
        if (rowCount > 0 || currentStateView == loadingView || currentStateView == errorView) {
            showState(null);
        }
    }

    /** Puts view in old's place among this layout's children, hidden; returns view. */
    private View attachStateView(View old, View view) {
        if (old != null && old != view) {
            removeView(old);
        }
        if (view != null) {
            if (view.getParent() != this) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (view.getLayoutParams() == null) {
                    addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                } else {
                    addView(view);
                }
            }
            view.setVisibility(GONE);
        }
        return view;
    }

    private void showState(View stateView) {
        currentStateView = stateView;
        swipeRefreshLayout.setVisibility(stateView == null ? VISIBLE : GONE);
        for (View view : new View[]{loadingView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == stateView ? VISIBLE : GONE);
            }
        }
    }
}
