/*
 * Shows the list of auction-start reminders in a pull-to-refresh recycler. initData calls
 * setupList, which attaches a vertical layout, a RemindAdapter whose item taps open the detail
 * screen, a refresh listener that asks RemindPresenter to reload, and loading and empty views, and
 * then calls refreshData. The presenter reports back through onDataLoaded or onError. A RESULT_OK
 * returned for request code 4371 also triggers a reload.
 */
package com.galbeto.auction.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.RemindAdapter;
import com.galbeto.auction.model.RemindResults;
import com.galbeto.auction.presenter.RemindPresenter;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.List;

/**
 * 开拍通知提醒列表界面
 */
public class RemindActivity extends BaseActivity {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created once in setupList and reused afterwards; onDataLoaded replaces its contents.
     */
    private RemindAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind;
    }

    public RemindPresenter newPresenter() {
        return new RemindPresenter();
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupList();
    }

    @SuppressLint("NewApi")
    private void setupList() {

        contentLayout.getRecyclerView().verticalLayoutManager(context);

        // The guard keeps the existing adapter and its click listener if setupList runs again; the
        // recycler is still given the adapter each time.
        if (adapter == null) {
            adapter = new RemindAdapter(context);

            adapter.setOnItemClickListener(new OnItemClickListener<RemindResults.DataBean, RemindAdapter.ViewHolder>() {

                @Override
                public void onItemClick(int position, RemindResults.DataBean item, int action, RemindAdapter.ViewHolder holder) {
                    // super.onItemClick runs first; then the tapped item opens its detail screen by auction
                    // item id.
                    super.onItemClick(position, item, action, holder);
                    ShopDetailPreActivity.start(RemindActivity.this.context, item.getAuctionItemId());
                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(adapter);


        // Only refresh reloads the list; onLoadMore does nothing, so the list is not paged.
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((RemindPresenter) getPresenter()).loadRemind();
            }

            @Override
            public void onLoadMore(int page) {
            }
        });


        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.setEmptyView(View.inflate(this, R.layout.view_empty, null));

        // Called last, after the adapter, loading listener and loading and empty views are all
        // attached.
        contentLayout.getRecyclerView().refreshData();

    }

    /**
     * Stops the refresh indicator and shows the message; the list keeps whatever data it had.
     */
    public void onError(String message) {
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(message);
    }

    /**
     * Replaces the adapter's data with the new list and shows the empty view when the adapter then
     * holds no items.
     */
    public void onDataLoaded(List<RemindResults.DataBean> dataList) {
        adapter.setData(dataList);
        if (adapter.getItemCount() < 1)
            contentLayout.showEmpty();
    }

    /**
     * Only request code 4371 with RESULT_OK reloads the list; every other result is passed to
     * super and otherwise ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4371 && resultCode == RESULT_OK) {
            ((RemindPresenter) getPresenter()).loadRemind();

        }
    }

    /**
     * Launches without a request code, so the caller gets no result back.
     */
    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity)
                .to(RemindActivity.class)
                .launch();

    }
}
