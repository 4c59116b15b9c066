/*
 * Shows a search list in an XRecyclerContentLayout, filled with empty SearchlistBean placeholders
 * rather than loaded data. initData seeds the shared searchList with page*10 items, then
 * setupTitlebar attaches the adapter and a loading listener. Refresh resets the list to ten items
 * and load-more appends ten. Each time, the whole list goes to the adapter and the recycler view
 * is told the current page. Tapping the cancel view closes the activity.
 */
package com.galbeto.auction.ui.activity;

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
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    private SearchAdapter adapter;
    /**
     * Shared by initData and both loading callbacks; after every change the adapter is handed this
     * same list instance.
     */
    private List<SearchListResults.DataBean.SearchlistBean> searchList = new ArrayList<>();
    /**
     * Only onRefresh writes this field; onLoadMore works from the page number the recycler view
     * passes in and leaves this field unchanged.
     */
    private int page = 1;

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity)
                .to(SearchActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With page at 1 this adds 10 placeholder beans, which setupTitlebar later hands to the
        // adapter.
        for (int i = 0; i < page * 10; i++) {
            SearchListResults.DataBean.SearchlistBean searchlistBean = new SearchListResults.DataBean.SearchlistBean();
            searchList.add(searchlistBean);
        }

        setupTitlebar();
    }

    @SuppressLint("NewApi")
    private void setupTitlebar() {
        contentLayout.getRecyclerView().verticalLayoutManager(this.context);
        // An adapter that already exists is reused rather than replaced.
        if (adapter == null) {
            adapter = new SearchAdapter(this.context);
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        //刷新监听
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The list is cleared before refilling, so a refresh always ends with exactly
                // page*10 items, which is 10 with page reset to 1.
                searchList.clear();
                for (int i = 0; i < page * 10; i++) {
                    SearchListResults.DataBean.SearchlistBean searchlistBean = new SearchListResults.DataBean.SearchlistBean();
                    searchList.add(searchlistBean);
                }
                adapter.setData(searchList);

                // Passes the reset page and 10, matching the ten items just added.
                contentLayout.getRecyclerView().setPage(page, 10);
            }

            @Override
            public void onLoadMore(int loadMoreNow) {
                // Example: if the recycler view reports loadMoreNow = 1, then nextPage is 2, the
                // list grows from 10 to 20 items, and setPage(2, 10) is called.
                int nextPage = loadMoreNow + 1;
                for (int i = 0; i < 10; i++) {
                    SearchListResults.DataBean.SearchlistBean searchlistBean = new SearchListResults.DataBean.SearchlistBean();
                    searchList.add(searchlistBean);
                }
                adapter.setData(searchList);

                contentLayout.getRecyclerView().setPage(nextPage, 10);
            }
        });
        // The loading view, the default load-more footer and page 1 are all configured before
        // refreshData runs and the seeded list is given to the adapter.
        contentLayout.setLoadingView(View.inflate(this,R.layout.view_loading,null));
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        contentLayout.getRecyclerView().setPage(1,10);
        contentLayout.getRecyclerView().refreshData();
        adapter.setData(searchList);
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    /**
     * Only the cancel view is bound to this handler, and tapping it finishes the activity.
     */
    @OnClick(R.id.tv_cancell)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancell:
                finish();
                break;
        }
    }
}
