/*
 * Shows a paged, refreshable list of auction history for one type value, which newInstance stores
 * in the fragment arguments and init reads back before the list is built. initRecyclerView wires a
 * vertical XRecyclerView to a HistoryAuctionAdapter and to a loading listener that asks
 * HistoryPresenter for a page, then starts the first load with refreshData. Results come back
 * through showHistory, which replaces the list on page 1 and appends on later pages; failures come
 * back through showError.
 */
package com.galbeto.auction.ui.fragment.preview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.HistoryAuctionAdapter;
import com.galbeto.auction.model.HistoryListResults;
import com.galbeto.auction.model.PreviewListResults;
import com.galbeto.auction.presenter.preview.HistoryPresenter;
import com.galbeto.auction.widget.loading.LoadingDialog;
import com.galbeto.mvp.mvp.BaseFragment;

public class BaseHistoryFragment extends BaseFragment<HistoryPresenter> {
    private HistoryAuctionAdapter adapter;
    private LoadingDialog loadingDialog;
    private int type;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public HistoryPresenter newPresenter() {
        return new HistoryPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Requires arguments such as those newInstance sets; a fragment created without arguments
        // gets null here and fails with a NullPointerException.
        type = getArguments().getInt("type");
        initRecyclerView();
    }

    @SuppressLint("NewApi")
    private void initRecyclerView() {
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter is created once and reused if init runs again, so a second call doesn't
        // build a new adapter.
        if (adapter == null) {
            adapter = new HistoryAuctionAdapter(context);
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1, which makes showHistory clear the adapter before
                // appending.
                getPresenter().getHistoryList(1, 1, type);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more passes on the page number supplied by the recycler view and keeps the
                // other arguments the same as refresh.
                getPresenter().getHistoryList(page, 1, type);
            }
        });
        // -2 is FrameLayout.LayoutParams.WRAP_CONTENT for width and height, so the empty view
        // keeps its own size and the gravity below centers it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.CENTER;
        View view = View.inflate(context, R.layout.view_empty, null);
        view.setLayoutParams(params);
        contentLayout.setEmptyView(view);
        // Tapping the empty view retries the load through the same refresh path as a
        // pull-to-refresh.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.getRecyclerView().refreshData();
            }
        });

        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        contentLayout.getRecyclerView().refreshData();
    }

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

    public void onPreviewLoaded(PreviewListResults results) {

    }

    public void showHistory(HistoryListResults results, int page) {
        if (results.getData() != null) {
            // Page 1 marks a fresh load: with 20 old rows and a refresh that returns 8, the
            // adapter ends with 8 rows rather than 28.
            if (page == 1) {
                adapter.clearData();
            }
            adapter.appendData(results.getData());
            // Hands the loaded page number and the server's total page count to the recycler view
            // for its load-more paging.
            contentLayout.getRecyclerView().setPage(page, results.getData().getTotalPage());
        }
        // Also reached when getData() is null, so a first load that returns no data still shows
        // the empty view.
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    /**
     * The "type" key must match the key that init reads.
     */
    public static BaseHistoryFragment newInstance(int type) {
        BaseHistoryFragment fragment = new BaseHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
