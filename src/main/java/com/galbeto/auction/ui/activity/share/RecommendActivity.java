/*
 * Shows a paged list of invite entries and hands its loading to RecommendPresenter. initData runs
 * setupList, which wires the adapter, the refresh and load-more callbacks, the empty and loading
 * views, and then starts the first load. The presenter answers through showInviteList, which fills
 * the list, or showMessage, which reports an error. The rows are typed as
 * InviteListResults.DataBean.EntryBean. addLogViews renders one entry's log rows into a given
 * LinearLayout.
 */
package com.galbeto.auction.ui.activity.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.RecommendAdapter;
import com.galbeto.auction.presenter2.RecommendPresenter;
import com.galbeto.auction.model.InviteListResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.List;

public class RecommendActivity extends BaseActivity<RecommendPresenter> {

    /**
     * Created once on the first setupList call and kept afterwards, so calling setupList again
     * keeps the same adapter and its click listener.
     */
    private RecommendAdapter adapter;

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.titlebar)
    Titlebar titlebar;

    @Override
    public void initData(Bundle savedInstanceState) {
        setupList();
    }

    /**
     * The adapter, the loading listener and the empty and loading views are all set before the
     * refreshData call at the end, so the first load has its callbacks and views in place.
     */
    private void setupList() {
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        if (adapter == null) {
            adapter = new RecommendAdapter(context);
            adapter.setOnItemClickListener(new OnItemClickListener<InviteListResults.DataBean.EntryBean, RecommendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int action, InviteListResults.DataBean.EntryBean entryBean, int position, RecommendAdapter.ViewHolder holder) {
                    super.onItemClick(action, entryBean, position, holder);

                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        // Pull-to-refresh asks the presenter for the list again, and scrolling to the end asks for
        // the page number that the view passes in.
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getPresenter().refreshList();
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().loadMore(page);
            }
        });
        contentLayout.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        // Tapping the empty view starts the same refresh again, which lets the user retry after an
        // empty or failed load.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        contentLayout.getRecyclerView().setPage(1, 10);
        contentLayout.getRecyclerView().refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity)
                .to(RecommendActivity.class)
                .launch();
    }

    /**
     * 添加奖品记录的view
     */
    private void addLogViews(List<InviteListResults.DataBean.EntryBean.LogsBean> list, LinearLayout linearLayout) {
        // Old rows are removed first, so each call replaces the container's content instead of
        // adding to it.
        linearLayout.removeAllViews();
        int count = list.size();
        // Adds one inflated row per log. For a list of 3 logs this gives 3 rows tagged 0, 1 and 2,
        // and an empty list leaves the layout empty.
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.check_share_detail_item, null);
            TextView txt_prize_type = (TextView) view.findViewById(R.id.txt_prize_type);
            TextView txt_prize_time = (TextView) view.findViewById(R.id.txt_prize_time);
            TextView txt_prize = (TextView) view.findViewById(R.id.txt_prize);
            // The row is inflated with no parent, so it gets full width and wrap-content height
            // here before it is added.
            LinearLayout.LayoutParams wrapLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(wrapLp);
            view.setTag(i);
            txt_prize_type.setText(list.get(i).getType());
            txt_prize_time.setText(list.get(i).getCreateTime());
            txt_prize.setText(list.get(i).getDescribe());
            linearLayout.addView(view);
        }
    }


    public void showMessage(String msg) {
        // Turns off the refresh indicator before the toast, so a failed request does not leave the
        // list showing as refreshing.
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(msg);
    }


    public void showInviteList(int action, InviteListResults inviteListResults) {
        // The action holds the page number. Page 1 replaces the adapter data, and any higher page
        // appends, so action 3 adds the third page below the rows already shown.
        if (action > 1) {
            adapter.addData(inviteListResults.getData().getEntry());
        } else {
            adapter.setData(inviteListResults.getData().getEntry());
        }
        // Records the current page together with the page value from the response, which the list
        // uses for its paging state.
        contentLayout.getRecyclerView().setPage(action, inviteListResults.getData().getPage());
        // The empty view is shown only when the adapter has no rows at all after this update.
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }
}
