/*
 * Shows a paged list of articles in which each row can be opened or liked. initView wires the
 * adapter's item clicks and the recycler's loading listener to InfoPresenter, then starts a
 * refresh that loads page 1. showArticles, showError and showPraiseResult are the callbacks that
 * apply results to the adapter and the content layout. A like request carries the row position, so
 * showPraiseResult can update that same row.
 */
package com.galbeto.auction.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.InfoAdapter;
import com.galbeto.auction.presenter.InfoPresenter;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.model.InfoDopraiseResults;
import com.galbeto.auction.model.InfoResults;
import com.galbeto.auction.ui.activity.common.WebActivity;
import com.galbeto.mvp.mvp.BaseFragment;

public class InfoFragment extends BaseFragment {
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    private InfoAdapter adapter;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter is built only once and outlives view recreation, so its data and click
        // listener are kept; the new recycler is pointed at the same adapter each time.
        if (adapter == null) {
            adapter = new InfoAdapter(context);
            adapter.setOnItemClickListener(new OnItemClickListener<InfoResults.DataBean.ArticlelistBean, InfoAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, InfoResults.DataBean.ArticlelistBean item, int type, InfoAdapter.ViewHolder holder) {
                    super.onItemClick(position, item, type, holder);
                    // type tells which part of the row was tapped: 0 opens the article URL in
                    // WebActivity and 1 sends a like. A like is sent only if the item is not
                    // already liked, and other values do nothing.
                    if (type == 0) {
                        //资讯详情
                        WebActivity.start(context, item.getUrl(), 279);
                    } else if (type == 1) {
                        //点赞
                        //如果没赞过，点赞
                        if (!item.isPraise()) {
                            ((InfoPresenter) getPresenter()).doPraise(item.getId(), ScreenUtils.getToken(context), position);
                        }
                    }
                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        // A refresh always asks for page 1; load-more asks for the page number the recycler passes
        // in.
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((InfoPresenter) getPresenter()).loadArticles(1, ScreenUtils.getToken(context));
            }

            @Override
            public void onLoadMore(int page) {
                ((InfoPresenter) getPresenter()).loadArticles(page, ScreenUtils.getToken(context));
            }
        });
        contentLayout.setLoadingView(View.inflate(getActivity(), R.layout.view_loading, null));
        contentLayout.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        // Tapping the empty view starts a new refresh, which works as a retry after an empty or
        // failed load.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        contentLayout.getRecyclerView().refreshData();
    }

    public void showArticles(int page, InfoResults results) {
        if (results.getData().getArticlelist() != null) {
            // Page 1 or lower replaces the rows and any later page appends them. For example, page
            // 2 adds its articles below page 1's.
            if (page > 1) {
                adapter.addData(results.getData().getArticlelist());
            } else {
                adapter.setData(results.getData().getArticlelist());
            }
        }

        // The page and total page count go to the recycler even when the article list is null.
        contentLayout.getRecyclerView().setPage(page, results.getData().getTotalPages());
        // The empty view appears only when the adapter has no rows at all, not when a later page
        // comes back empty.
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    public void showError(String error) {
        // The refresh indicator is stopped so that a failed load does not leave it spinning.
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(error);
    }

    public void showPraiseResult(InfoDopraiseResults results, int position) {
        // On success the row at position gets the new like count from the server; otherwise the
        // server's message is shown and the row stays as it was.
        if (results.getData().isPraise()) {
            adapter.updatePraise(position, results.getData().getPraiseNum());
        } else {
            getViewDelegate().showToast(results.getMsg());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    public InfoPresenter newPresenter() {
        return new InfoPresenter();
    }
}
