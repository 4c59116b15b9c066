/*
 * Shows a scrollable list in an XRecyclerContentLayout that is filled locally with
 * default-constructed SearchlistBean objects. initData builds ten entries and then wires the
 * recycler view. A refresh replaces the list with ten new entries, and each load-more appends ten.
 * All three paths hand the same searchList to the adapter. The cancel button closes the screen.
 */
package com.galbeto.auction.ui.activity.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.SearchAdapter;
import com.galbeto.auction.model.SearchListResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity  {


    /**
     * Assigned by the view binding before initData runs, and set back to null by its unbind.
     */
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    /**
     * Shared by initData and both loading callbacks; each of them passes this same list object to
     * adapter.setData.
     */
    private List<SearchListResults.DataBean.SearchlistBean> searchList = new ArrayList<>();
    private SearchAdapter adapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        // page is fixed at 1, so the loop adds 1 × 10 = 10 entries.
        int page = 1;

        for (int i = 0; i < page * 10; i++) {
            SearchListResults.DataBean.SearchlistBean model = new SearchListResults.DataBean.SearchlistBean();

            searchList.add(model);
        }
        setupRecyclerView();
    }

    @SuppressLint("NewApi")
    private void setupRecyclerView() {
        // The adapter is created only once, so a repeated setup reuses the existing adapter and
        // does not build a new one.
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        if (adapter == null) {
            adapter = new SearchAdapter(context);
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing first means a refresh always leaves exactly ten entries, whatever was
                // loaded before.
                int page = 1;
                searchList.clear();
                for (int i = 0; i < page * 10; i++) {
                    SearchListResults.DataBean.SearchlistBean model = new SearchListResults.DataBean.SearchlistBean();

                    searchList.add(model);
                }
                adapter.setData(searchList);
                contentLayout.getRecyclerView().setPage(page, 10);
            }

            @Override
            public void onLoadMore(int page) {
                // This always appends ten entries and ignores page when building the list: after
                // the initial ten, two loads give 30.
                for (int i = 0; i < 10; i++) {
                    SearchListResults.DataBean.SearchlistBean model = new SearchListResults.DataBean.SearchlistBean();

                    searchList.add(model);
                }
                adapter.setData(searchList);
                contentLayout.getRecyclerView().setPage(page, 10);
            }
        });
        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        contentLayout.getRecyclerView().setPage(1, 10);
        // The adapter receives the list only after the loading view, the load-more view and the
        // page settings are in place.
        contentLayout.getRecyclerView().refreshData();
        adapter.setData(searchList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Only tv_cancell is routed here by the binding, so the switch has a single case, and that
     * case ends the activity.
     */
    @OnClick(R.id.tv_cancell)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_cancell:
                finish();
                break;
        }
    }

    /**
     * The screen runs without a presenter.
     */
    @Override
    public Object createPresenter() {
        return null;
    }

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity)
                .to(SearchActivity.class)
                .launch();
    }
}
