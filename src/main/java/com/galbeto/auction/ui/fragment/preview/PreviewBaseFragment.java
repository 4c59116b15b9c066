/*
 * Base for fragments that show one of three lists in the same XRecyclerContentLayout, with the
 * subclass choosing which one through getPreviewType. initRecyclerView creates and attaches the
 * adapter for that type, sets a loading listener that asks HistoryPresenter2 for preview data for
 * types 0 and 1, adds a tap-to-retry empty view and starts the first refresh. The presenter
 * answers through showPreviewList for the two preview types, showHistory for the paged history
 * type and showError on failure. Each callback must match the type, because only the adapter for
 * that type is created.
 */
package com.galbeto.auction.ui.fragment.preview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.HistoryAuctionAdapter;
import com.galbeto.auction.adapter.PreviewAllAdapter;
import com.galbeto.auction.adapter.PreviewTodayAdapter;
import com.galbeto.auction.model.HistoryListResults;
import com.galbeto.auction.model.PreviewListResults;
import com.galbeto.auction.presenter.preview.HistoryPresenter2;
import com.galbeto.auction.ui.activity.auction.AuctionItemsActivity;
import com.galbeto.auction.ui.activity.auction.AuctionItemsDetailActivity;
import com.galbeto.auction.widget.loading.LoadingDialog;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.mvp.BaseFragment;

public abstract class PreviewBaseFragment extends BaseFragment<HistoryPresenter2> {
    private PreviewAllAdapter allAdapter;
    private HistoryAuctionAdapter historyAdapter;
    private PreviewTodayAdapter todayAdapter;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public HistoryPresenter2 newPresenter() {
        return new HistoryPresenter2();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @SuppressLint("NewApi")
    private void initRecyclerView() {
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        // Each case builds its adapter only once and reuses it if init runs again, so the click
        // listener is attached a single time.
        switch (getPreviewType()) {
            case 0:
                if (todayAdapter == null) {
                    todayAdapter = new PreviewTodayAdapter(context);

                    todayAdapter.setOnItemClickListener(new OnItemClickListener<PreviewListResults.DataBean.ListBean, PreviewTodayAdapter.ViewHolder>() {
                        @Override
                        public void onItemClick(int position, PreviewListResults.DataBean.ListBean item, int viewType, PreviewTodayAdapter.ViewHolder holder) {
                            super.onItemClick(position, item, viewType, holder);
                            // Opens the detail screen for an item id read from the clicked entry's
                            // item list at the clicked position.
                            AuctionItemsDetailActivity.start(context, item.getItems().get(position).getId());
                        }
                    });
                }
                contentLayout.getRecyclerView().setAdapter(todayAdapter);
                break;
            case 1:
                if (allAdapter == null) {
                    allAdapter = new PreviewAllAdapter(context);
                    allAdapter.setOnItemClickListener(new OnItemClickListener<PreviewListResults.DataBean.ListBean, PreviewAllAdapter.ViewHolder>() {
                        @Override
                        public void onItemClick(int position, PreviewListResults.DataBean.ListBean item, int viewType, PreviewAllAdapter.ViewHolder holder) {
                            super.onItemClick(position, item, viewType, holder);
                            // Only rows of view type 0 open the auction's item list, using the
                            // entry's own id; clicks on other view types do nothing here.
                            switch (viewType) {
                                case 0:
                                    AuctionItemsActivity.start(context, item.getId());
                                    break;
                            }
                        }
                    });
                }
                contentLayout.getRecyclerView().setAdapter(allAdapter);
                break;
            case 2:
                if (historyAdapter == null) {
                    // The history adapter gets no click listener; showHistory fills it.
                    historyAdapter = new HistoryAuctionAdapter(context);
                }
                contentLayout.getRecyclerView().setAdapter(historyAdapter);
                break;
        }

        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                switch (getPreviewType()) {
                    case 0:
                        getPresenter().getPreviewList(0);
                        break;
                    case 1:
                        getPresenter().getPreviewList(10);
                        break;
                }
            }

            @Override
            public void onLoadMore(int page) {
                switch (getPreviewType()) {
                    case 0:
                        getPresenter().getPreviewList(0);
                        break;
                    case 1:
                        getPresenter().getPreviewList(10);
                        break;
                }
            }
        });
        // The empty view replaces the list when a callback finds no items, and tapping it runs the
        // load again.
        View view = View.inflate(context, R.layout.view_empty, null);
        contentLayout.setEmptyView(view);
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        // The first load goes through refreshData(), which calls onRefresh above.
        contentLayout.getRecyclerView().refreshData();
    }

    // 0: today's previews, 1: all previews, 2: auction history
    public abstract int getPreviewType();

    /**
     * Ends the pull-to-refresh state so the list can be used again after a failed request, then
     * shows the message; the dialog is dismissed only if one exists.
     */
    public void showError(String errorMsg) {
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(errorMsg);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    /** Shows the preview sessions of types 0 and 1; the empty view when there are none. */
    public void showPreviewList(PreviewListResults results) {
        // Stops the refresh indicator before the new data is shown.
        contentLayout.setRefreshing(false);
        // Type 0 fills todayAdapter and any other type fills allAdapter, which matches the adapter
        // that initRecyclerView created for that type.
        BaseRecyclerAdapter<PreviewListResults.DataBean.ListBean, ?> adapter = getPreviewType() == 0 ? todayAdapter : allAdapter;
        // setData replaces the whole list, so each refresh shows only the latest results and there
        // is no page-by-page appending for preview types.
        adapter.setData(results.getData().getList());
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    public void showHistory(HistoryListResults results, int page) {
        if (results.getData() != null) {
            // Page 1 clears the old rows so that a refresh replaces the list; later pages are
            // appended after the existing rows.
            if (page == 1) {
                historyAdapter.clearData();
            }
            historyAdapter.appendData(results.getData());
            contentLayout.getRecyclerView().setPage(page, results.getData().getTotalPage());
        }
        // Also reached when getData() is null, which shows the empty view if nothing was loaded
        // earlier.
        if (historyAdapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }
}
