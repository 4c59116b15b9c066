package com.normelor.library.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.normelor.library.xrecyclerview.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header views, paging and a load-more footer.
 * <p>
 * The caller's adapter is shown after the header views (addHeaderView) and before the footer;
 * positions the adapter sees and notifies are its own. refreshData() asks the listener for the
 * first page through onRefresh(); the caller reports each loaded page with setPage(current,
 * total), and while current &lt; total, scrolling to the end, or a drag up that ends with the last
 * row shown (also when the rows fit the list and nothing scrolls), asks for page current + 1
 * through onLoadMore(page). Inside an XRecyclerContentLayout the list also drives that layout's
 * refresh spinner and loading/empty/error views.
 */
public class XRecyclerView extends RecyclerView {

    /** Loads pages for the list: onRefresh() the first one, onLoadMore(page) the next ones. */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 0x10000;

    private final List<View> headerViews = new ArrayList<>();
    private View footerView;
    private Adapter adapter;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private XRecyclerContentLayout contentLayout;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loadingMore;
    private float downY;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
            onDataArrived();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }
            onDataArrived();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            }
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 || dx > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    /** Seen before the rows take the touch, so a drag up is noticed even when the list can't move. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                && downY - e.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            checkLoadMore();
        }
        return super.dispatchTouchEvent(e);
    }

    void setContentLayout(XRecyclerContentLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    // ---- adapter and header views

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        adapter.registerAdapterDataObserver(observer);
        wrapAdapter = new WrapAdapter();
        super.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public List<View> getHeaderViewList() {
        return headerViews;
    }

    // ---- layout managers

    /** A vertical list. */
    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    /** A grid of spanCount columns; header views and the footer take a whole row. */
    public XRecyclerView gridLayoutManager(Context context, int spanCount) {
        final GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return wrapAdapter != null && wrapAdapter.isHeaderOrFooter(position) ? manager.getSpanCount() : 1;
            }
        });
        setLayoutManager(manager);
        return this;
    }

    // ---- dividers

    /** A line of colour colorResId, dimension sizeResId high, under every row. */
    public XRecyclerView setDivider(int colorResId, int sizeResId) {
        addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(colorResId)
                .size(getResources().getDimensionPixelSize(sizeResId))
                .build());
        return this;
    }

    // ---- refresh and paging

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    /** Asks the listener for the first page; paging starts over. */
    public void refreshData() {
        onLoadEnded();
        currentPage = 1;
        totalPage = 1;
        if (contentLayout != null) {
            contentLayout.onRefreshStarted();
        }
        if (loadingListener != null) {
            loadingListener.onRefresh();
        }
    }

    /** Lets the user pull the enclosing XRecyclerContentLayout to refresh. */
    public void prepareRefresh() {
        setRefreshEnabled(true);
    }

    /** Turns pull-to-refresh of the enclosing XRecyclerContentLayout on or off. */
    public void setRefreshEnabled(boolean enabled) {
        if (contentLayout != null) {
            contentLayout.setRefreshEnabled(enabled);
        }
    }

    /**
     * Reports the page just loaded and the number of pages; more pages load on scrolling to the
     * end while currentPage &lt; totalPage.
     */
    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        onLoadEnded();
        if (contentLayout != null) {
            contentLayout.onDataLoaded(getDataCount());
        }
    }

    /** Shows SimpleLoadMoreFooter after the last row while the next page loads. */
    public void useDefaultLoadMoreView() {
        if (footerView == null) {
            SimpleLoadMoreFooter footer = new SimpleLoadMoreFooter(getContext());
            footer.setVisibility(View.GONE);
            footerView = footer;
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    /** A page request ended (loaded or failed): the footer shows whether more pages remain. */
    void onLoadEnded() {
        boolean wasLoadingMore = loadingMore;
        loadingMore = false;
        if (wasLoadingMore && footerView instanceof LoadMoreFooter) {
            ((LoadMoreFooter) footerView).onLoadFinish(currentPage < totalPage);
        }
    }

    int getDataCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void onDataArrived() {
        if (contentLayout != null) {
            contentLayout.onDataLoaded(getDataCount());
        }
    }

    private void checkLoadMore() {
        if (loadingListener == null || loadingMore || currentPage >= totalPage || wrapAdapter == null) {
            return;
        }
        if (contentLayout != null && contentLayout.isRefreshing()) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // The last row of data, not the footer: hidden, it still takes its height below the rows,
        // so at the list's end it lies outside and never counts as shown.
        if (lastVisible >= headerViews.size() + getDataCount() - 1) {
            loadingMore = true;
            if (footerView instanceof LoadMoreFooter) {
                ((LoadMoreFooter) footerView).onLoading();
            }
            loadingListener.onLoadMore(currentPage + 1);
        }
    }

    /** The caller's adapter framed by the header views and the load-more footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        boolean isHeaderOrFooter(int position) {
            return position < headerViews.size() || position >= headerViews.size() + getDataCount();
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + getDataCount() + (footerView != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerViews.size();
            if (position < headers) {
                return TYPE_HEADER_BASE + position;
            }
            if (position >= headers + getDataCount()) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - headers);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return fixedHolder(footerView);
            }
            int headerIndex = viewType - TYPE_HEADER_BASE;
            if (headerIndex >= 0 && headerIndex < headerViews.size()) {
                return fixedHolder(headerViews.get(headerIndex));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isHeaderOrFooter(position)) {
                adapter.onBindViewHolder(holder, position - headerViews.size());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isHeaderOrFooter(position)) {
                adapter.onBindViewHolder(holder, position - headerViews.size(), payloads);
            }
        }

        private ViewHolder fixedHolder(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            } else if (!(params instanceof LayoutParams)) {
                view.setLayoutParams(new LayoutParams(params));
            }
            ViewHolder holder = new ViewHolder(view) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }
    }
}
