/*
 * Shows a paged list of lottery records of one type and sends item taps to other screens. The type
 * is set through newInstance and read back in initData. setupRecycler connects the list's refresh,
 * load-more and empty-view taps to LotteryRecordPresenter.loadRecords, then asks for page 1.
 * Results arrive through showData, which replaces the list for page 1 and appends for later pages,
 * or through showError. The adapter and recordType are shared state, so initData must run before
 * any load.
 */
package com.galbeto.auction.ui.fragment.lottery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.LotteryRecordAdapter;
import com.galbeto.auction.presenter.lottery.LotteryRecordPresenter;
import com.galbeto.auction.model.LotteryRecordResults;
import com.galbeto.auction.ui.activity.lottery.LotteryActivity;
import com.galbeto.auction.ui.activity.lottery.MyLotteryTicketActivity;
import com.galbeto.mvp.mvp.BaseFragment;

import java.util.ArrayList;

/**
 * 抽奖纪录
 *
 */

public class LotteryRecordBaseFragment extends BaseFragment {
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    private LotteryRecordAdapter adapter;
    /**
     * Record type sent with every loadRecords call; it stays 0 until initData reads the "type"
     * argument.
     */
    private int recordType = 0;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments exist only when the fragment was built through newInstance, which stores this
        // key.
        recordType = getArguments().getInt("type");
        setupRecycler();
    }

    @SuppressLint("NewApi")
    private void setupRecycler() {
        contentLayout.getRecyclerView().verticalLayoutManager(activity);
        // The adapter is created only once, so running setup again keeps the items already loaded.
        if (adapter == null) {
            adapter = new LotteryRecordAdapter(activity);
            adapter.setOnItemClickListener(new OnItemClickListener<LotteryRecordResults.DataBean.LottoItemsBean, LotteryRecordAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, LotteryRecordResults.DataBean.LottoItemsBean item, int action, LotteryRecordAdapter.ViewHolder holder) {
                    super.onItemClick(position, item, action, holder);
                    // Action 0 opens the lottery screen. Action 1 opens the ticket screen with the
                    // item's user codes, cast to ArrayList for the extra, and its luck number.
                    if (action == 0) {
                        LotteryActivity.start(activity);
                    } else if (action == 1) {
                        MyLotteryTicketActivity.start(activity,
                                (ArrayList) item.getUserCodes(), item.getLuckNum());
                    }
                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        // Pull-to-refresh always restarts at page 1, and load-more asks for the page number the
        // recycler supplies, both with the current record type.
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((LotteryRecordPresenter) getPresenter()).loadRecords(1, recordType);
            }

            @Override
            public void onLoadMore(int page) {
                ((LotteryRecordPresenter) getPresenter()).loadRecords(page, recordType);
            }
        });
        contentLayout.setEmptyView(View.inflate(activity, R.layout.item_emptyview, null));
        // Tapping the empty view triggers the recycler's refresh, which gives the user a way to
        // retry after an empty result.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        ((LotteryRecordPresenter) getPresenter()).loadRecords(1, recordType);
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
    }

    /**
     * 刷新列表数据
     */
    public void loadFirstPage() {
        ((LotteryRecordPresenter) getPresenter()).loadRecords(1, recordType);
    }

    public void showError(String errorMsg) {
        // Stops the refresh indicator so a failed load doesn't leave it spinning.
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(errorMsg);
    }


    public void showData(int currentIndex, LotteryRecordResults results) {
        // Page numbers start at 1. Page 1 replaces the list and any higher page appends, so page 3
        // adds to what pages 1 and 2 loaded.
        if (currentIndex > 1) {
            adapter.addItems(results.getData().getLottoItems());
        } else {
            adapter.setData(results.getData().getLottoItems());
        }
        // The empty view appears only when the adapter holds no items at all. Otherwise the
        // current and total page counts, for example 2 and 5, go to the recycler's paging.
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        } else {
            contentLayout.getRecyclerView().setPage(currentIndex, results.getData().getTotalPage());
        }
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        // Reuses the order list layout, which must contain a view with the id contentLayout.
        return R.layout.fragment_order;
    }

    public LotteryRecordPresenter newPresenter() {
        return new LotteryRecordPresenter();
    }

    public static LotteryRecordBaseFragment newInstance(int recordType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", recordType);
        LotteryRecordBaseFragment fragment = new LotteryRecordBaseFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
