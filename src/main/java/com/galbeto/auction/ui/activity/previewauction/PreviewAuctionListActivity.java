/*
 * Shows a list of auctions for a broadcast type read from the launching intent and opens
 * PreviewAuctionActivity when an item reports event 0. initView sets up the adapter,
 * pull-to-refresh and an empty view, then asks PreviewAuctionListPresenter for the list. The
 * presenter answers through showList or showError. launch() is the entry point that writes the
 * broadcast type into the intent.
 */
package com.galbeto.auction.ui.activity.previewauction;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.PreviewAuctionListAdapter;
import com.galbeto.auction.model.MainAuctionResults;
import com.galbeto.auction.presenter.previewauction.PreviewAuctionListPresenter;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * @describe 提前看上拍卖列表
 */
public class PreviewAuctionListActivity extends BaseActivity {

    /**
     * Holds the recycler view together with the empty view and the refresh state.
     */
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    private PreviewAuctionListAdapter adapter;

    /**
     * Defaults to 3, both here and when the intent lacks the "broadcast" extra. It is passed
     * unchanged to every loadAuctionList call.
     */
    private int broadcastType = 3;

    @Override
    public void initView(Bundle savedInstanceState) {
        broadcastType = getIntent().getIntExtra("broadcast", 3);

        // Only type 4 changes the title to title_time_limits_auction; any other value keeps the
        // existing title.
        if (broadcastType == 4)
            setTitle(getString(R.string.title_time_limits_auction));

        // The adapter is created only once, so a repeated initView on the same instance keeps the
        // existing adapter and its listener.
        if (adapter == null) {
            adapter = new PreviewAuctionListAdapter(context);
            adapter.setOnItemClickListener(new OnItemClickListener<MainAuctionResults.DataBean.ItemsBean, PreviewAuctionListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MainAuctionResults.DataBean.ItemsBean itemsBean, int event, PreviewAuctionListAdapter.ViewHolder holder) {
                    super.onItemClick(position, itemsBean, event, holder);
                    // Only event 0 opens the details screen, passing the item's id, 0, and the
                    // item's name. The 0 sits where PreviewAuctionTypeActivity passes a category
                    // id. Other event codes are ignored.
                    switch (event) {
                        case 0:
                            PreviewAuctionActivity.start(context, itemsBean.getId(), 0, itemsBean.getName());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        contentLayout.getRecyclerView().setAdapter(adapter);
        // Pull-to-refresh reloads the whole list with the same broadcast type. onLoadMore is
        // empty, so reaching the end of the list requests nothing further.
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((PreviewAuctionListPresenter) getPresenter()).loadAuctionList(broadcastType);
            }

            @Override
            public void onLoadMore(int pageNo) {
            }
        });
        contentLayout.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        // Tapping the empty view asks the recycler view to refresh its data.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        ((PreviewAuctionListPresenter) getPresenter()).loadAuctionList(broadcastType);
    }

    /**
     * Replaces the adapter's items with the response and switches to the empty view when the
     * adapter holds no items. results and its data are dereferenced directly, so neither may be
     * null.
     */
    public void showList(MainAuctionResults results) {
        hideLoading();
        adapter.setData(results.getData().getItems());
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    public void showError(String errorMsg) {
        hideLoading();
        // Only the error path explicitly turns off the refresh indicator here, before toasting the
        // message.
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(errorMsg);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_auction_list;
    }

    @Override
    public PreviewAuctionListPresenter newPresenter() {
        return new PreviewAuctionListPresenter();
    }

    /**
     * Stores broadcastType under "broadcast", the key initView reads back.
     */
    public static void launch(Activity activity, int broadcastType) {
        ActivityNavigator.newIntent(activity).putInt("broadcast", broadcastType).to(PreviewAuctionListActivity.class).launch();
    }
}
