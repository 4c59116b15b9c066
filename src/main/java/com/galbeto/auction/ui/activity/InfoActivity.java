/*
 * Shows a paged, pull-to-refresh list of articles: tapping an item opens its URL through
 * WebActivity, and a second tap type sends a praise request. initView wires the adapter and
 * loading listener, then calls refreshData so the first page is requested through onRefresh. Later
 * pages come from onLoadMore. showInfoList replaces rows on page 1, appends on later pages, and
 * passes the total page count to the list. showPraiseResult updates one row by position.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.InfoAdapter;
import com.galbeto.auction.model.InfoDopraiseResults;
import com.galbeto.auction.model.InfoResults;
import com.galbeto.auction.presenter.InfoPresenter;
import com.galbeto.auction.ui.activity.common.WebActivity;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.mvp.router.ActivityNavigator;

public class InfoActivity extends BaseActivity {

    /**
     * Created only when null, so a repeated initView reuses the same adapter and its click
     * listener.
     */
    private InfoAdapter adapter;

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    @Override
    public Object createPresenter() {
        return createInfoPresenter();
    }

    @Override
    public void initView(Bundle bundle) {
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        if (adapter == null) {
            adapter = new InfoAdapter(context);
            adapter.setOnItemClickListener(new OnItemClickListener<InfoResults.DataBean.ArticlelistBean, InfoAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, InfoResults.DataBean.ArticlelistBean bean, int type, InfoAdapter.ViewHolder viewHolder) {
                    super.onItemClick(position, bean, type, viewHolder);
                    // Type 0 is a tap on the article and hands its URL to WebActivity. Type 1
                    // sends a praise only when the bean is not yet praised, passing position so
                    // the reply can update that row.
                    if (type == 0) {//查看文章
                        WebActivity.start(context, bean.getUrl(), 279);
                    } else if (type == 1 && !bean.isPraise()) {//点赞
                        ((InfoPresenter) getPresenter()).doPraise(bean.getId(), ScreenUtils.getToken(context), position);
                    }
                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        //刷新
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((InfoPresenter) getPresenter()).getInfoList(1, ScreenUtils.getToken(context));
            }

            // currentPage is supplied by XRecyclerView, and showInfoList reports each received
            // page back through setPage.
            @Override
            public void onLoadMore(int currentPage) {
                ((InfoPresenter) getPresenter()).getInfoList(currentPage, ScreenUtils.getToken(context));
            }
        });
        //加载中与空布局
        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        // Tapping the empty view retries by running the same refresh as pull-to-refresh, which
        // asks for page 1 again.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        //第一次刷新数据
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        // refreshData() fires onRefresh, which requests page 1.
        contentLayout.getRecyclerView().refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    public InfoPresenter createInfoPresenter() {
        return new InfoPresenter();
    }

    /**
     * 显示数据
     *
     * @param currentPage 当前页面
     * @param results     数据
     */
    public void showInfoList(int currentPage, InfoResults results) {
        // results and its data must be non-null. Only the article list may be null, and then the
        // rows stay as they were. Page 1 replaces the rows, while page 3, for example, adds its
        // articles after those of pages 1 and 2.
        if (results.getData().getArticlelist() != null) {
            if (currentPage > 1) {
                adapter.addData(results.getData().getArticlelist());
            } else {
                adapter.setData(results.getData().getArticlelist());
            }
        }
        //处理加载更多
        contentLayout.getRecyclerView().setPage(currentPage, results.getData().getTotalPages());
        // Checked after the update, so an empty first page, or a null list with no earlier rows,
        // shows the empty layout.
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    /**
     * 错误信息
     */
    public void showError(String message) {
        // Stops the refresh indicator so a failed request does not leave it spinning.
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(message);
    }

    public void showPraiseResult(InfoDopraiseResults result, int position) {
        // The reply's praise flag decides success. position must still point at the same row,
        // since the adapter updates by index.
        if (result.getData().isPraise()) {
            adapter.updatePraise(position, result.getData().getPraiseNum());
        } else {
            getViewDelegate().showToast(result.getMsg());
        }
    }

    /**
     * 跳转到资讯页面
     */
    public static void start(Activity activity){
        ActivityNavigator.newIntent(activity).to(InfoActivity.class).launch();
    }
}
