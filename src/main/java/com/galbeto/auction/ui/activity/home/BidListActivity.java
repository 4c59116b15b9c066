/*
 * Shows a list of bid records that the caller hands over through the launching intent; this screen
 * loads nothing by itself. start packs the items as a parcelable array list under EXTRA_KEY, and
 * init reads them back before setupTitlebar wires the recycler view and adapter. Refresh and
 * load-more both re-apply the same in-memory list to the adapter, so paging only replays what was
 * passed in.
 */
package com.galbeto.auction.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.BidListAdapter;
import com.galbeto.auction.model.PaidRecordResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞拍列表
 */

public class BidListActivity extends BaseActivity {

    /**
     * Intent extra key that start writes and init reads; both sides must use it for the list to
     * arrive.
     */
    public static final String EXTRA_KEY = "key";
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.titlebar)
    Titlebar titlebar;
    private BidListAdapter adapter;
    private PaidRecordResults.DataBean data;
    List<PaidRecordResults.DataBean.ItemsBean> items;

    @Override
    public void init(Bundle savedInstanceState) {
        // Stays null when the activity was started without this extra, and that null is what every
        // later setData call passes on.
        items = getIntent().getParcelableArrayListExtra(EXTRA_KEY);
        titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {

            }
        });
        setupTitlebar();
    }

    private void setupTitlebar() {
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter is created once and reused if this setup runs again.
        if (adapter == null)
            adapter = new BidListAdapter(context);
        contentLayout.getRecyclerView().setAdapter(adapter);
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                adapter.setData(items);
            }

            @Override
            public void onLoadMore(int currentPage) {
                adapter.setData(items);
            }
        });
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        // Page 1 with size 10 is given to the recycler view, but the listener ignores currentPage,
        // so every page shows the whole list.
        contentLayout.getRecyclerView().setPage(1, 10);
        contentLayout.getRecyclerView().refreshData();
        // Sets the items directly after refreshData, so the list content does not depend on the
        // listener being called.
        adapter.setData(items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bid_list_layout;
    }

    @Override
    public Object createPresenter() {
        return null;
    }


    public static void start(Activity activity, List<PaidRecordResults.DataBean.ItemsBean> items) {
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        ActivityNavigator.newIntent(activity).to(BidListActivity.class).putParcelableArrayList(EXTRA_KEY, (ArrayList) items).launch();
    }
}
