/*
 * Shows the user's appraisal requests in a paged pull-to-refresh list. The recycler's listener
 * asks the presenter for page 1 on refresh or for the given page on load more. showData and
 * showError bring the results back into the list, and the loading and empty views are set before
 * the list is refreshed.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.galbeto.auction.R;
import com.galbeto.auction.adapter.AuthenticateAdapter;
import com.galbeto.auction.model.AuthenticateListResults;
import com.galbeto.auction.presenter.MyAuthenticatePresenter;
import com.galbeto.mvp.router.ActivityNavigator;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;

/**
 * 我的鉴定: the user's appraisal requests, ten a page, newest first, with the result of the
 * finished ones.
 */
public class MyAuthenticateActivity extends BaseActivity<MyAuthenticatePresenter> {

    /**
     * Expected page size; a page with fewer entries is treated as the last one.
     */
    private static final int PAGE_SIZE = 10;

    XRecyclerContentLayout contentLayout;
    AuthenticateAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_authenticate;
    }

    @Override
    public Object createPresenter() {
        return new MyAuthenticatePresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.txt_my_authenticate_title));
        contentLayout = (XRecyclerContentLayout) findViewById(R.id.contentLayout);
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        adapter = new AuthenticateAdapter(context);
        contentLayout.getRecyclerView().setAdapter(adapter);
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, which makes showData replace the rows
                // rather than append.
                getP().loadAuthenticates(1);
            }

            @Override
            public void onLoadMore(int page) {
                getP().loadAuthenticates(page);
            }
        });
        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        contentLayout.getRecyclerView().refreshData();
    }

    /** Page 1 replaces the rows, later pages append; a short page is the last one. */
    public void showData(int page, AuthenticateListResults.DataBean data) {
        // Any page above 1 appends; page 1, or anything lower, replaces the rows.
        if (page > 1) {
            adapter.addData(data.getEntries());
        } else {
            adapter.setData(data.getEntries());
        }
        // A null entry list counts as zero entries.
        int size = data.getEntries() == null ? 0 : data.getEntries().size();
        // The second argument is page+1 while pages come back full, else the page itself: page 2
        // with 10 entries gives 2 and 3, page 2 with 7 entries gives 2 and 2.
        contentLayout.getRecyclerView().setPage(page, size < PAGE_SIZE ? page : page + 1);
        // The check uses the adapter's total, so an empty later page after rows already exist does
        // not show the empty view.
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    @Override
    public void showError(String msg) {
        // Stops the refresh indicator so it does not keep spinning after a failure; rows already
        // shown stay in place.
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(msg);
    }

    public static void start(Activity from) {
        ActivityNavigator.newIntent(from).to(MyAuthenticateActivity.class).launch();
    }
}
