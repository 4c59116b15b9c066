/*
 * Lists auctions that are live. createPresenter returns a LiveListPresenter, and init sets up the
 * recycler, the empty, loading and error views, then asks that presenter to loadMainInfo. Results
 * come back through showData, which keeps only items with status 2, or through showMessage.
 * Tapping an item opens LiveActivity with chat type 3. Pull to refresh reloads through the same
 * presenter call, and load more does nothing.
 */
package com.galbeto.auction.ui.activity.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.HotAdapter;
import com.galbeto.auction.model.MainInfoResults;
import com.galbeto.auction.presenter.LiveListPresenter;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表
 */
public class LiveListActivity extends BaseActivity {

    @BindView(R.id.rv_live)
    XRecyclerContentLayout rcLive;

    private HotAdapter adapter;

    /**
     * 打开直播列表
     */
    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity)
                .to(LiveListActivity.class).launch();
    }

    @Override
    public Object createPresenter() {
        return setupTitlebar();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        adapter = new HotAdapter(context);
        rcLive.getRecyclerView().verticalLayoutManager(context);
        rcLive.getRecyclerView().setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<MainInfoResults.DataBean.ItemsBean, HotAdapter.ViewHolder>() {

            @Override
            public void onItemClick(int tag, MainInfoResults.DataBean.ItemsBean item, int itemLayoutId, HotAdapter.ViewHolder viewHolder) {
                super.onItemClick(tag, item, itemLayoutId, viewHolder);
                // Only status-2 items react to a tap; the numeric id becomes a string by
                // concatenation with "".
                if (item.getStatus() == 2)
                    LiveActivity.start(context, item.getId() + "", 3);
            }
        });
        rcLive.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        rcLive.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty view asks the recycler to refresh again.
                rcLive.getRecyclerView().refreshData();

            }
        });
        // Refresh reloads the whole list; onLoadMore is empty, so no further pages are ever
        // requested.
        rcLive.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((LiveListPresenter) getPresenter()).loadMainInfo();

            }

            @Override
            public void onLoadMore(int currentPage) {

            }
        });
        rcLive.setLoadingView(View.inflate(context, R.layout.view_main_loading, null));
        rcLive.setErrorView(View.inflate(context, R.layout.view_main_error, null));
        ((LiveListPresenter) getPresenter()).loadMainInfo();

    }

    public void showMessage(String message) {
        // Stops the refresh indicator before the toast, so a failed load does not leave it
        // spinning.
        rcLive.setRefreshing(false);
        getViewDelegate().showToast(message);
    }

    public void showData(MainInfoResults.DataBean data) {
        // Filters to live items: with statuses 1, 2, 2 and 3, only the two status-2 items are
        // kept. A null item list gives an empty list.
        List<MainInfoResults.DataBean.ItemsBean> items = new ArrayList<>();
        if (data.getItems() != null)
            for (MainInfoResults.DataBean.ItemsBean item : data.getItems()) {
                if (item.getStatus() == 2) items.add(item);

            }
        adapter.setData(items);
        // Switches to the empty view when nothing survives the filter.
        if (adapter.getItemCount() < 1)
            rcLive.showEmpty();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_list;
    }

    /**
     * Creates the presenter that createPresenter returns; the casts in init rely on it being a
     * LiveListPresenter.
     */
    public LiveListPresenter setupTitlebar() {
        return new LiveListPresenter();
    }

}
