/*
 * Shows a paged list of partner invite entries under three summary counters, loaded through a
 * PartnerInvitePresenter with a partner token read from the fragment arguments. initData reads the
 * token first and then calls initRecycler, which sets up the adapter, the refresh and load-more
 * listeners and the empty and loading views, and finally starts the first load. Results come back
 * through showResults, and failures through showError. A first page replaces the list and updates
 * the counters; later pages are appended. Subclasses supply getType, which is passed with every
 * request and to the detail screen.
 */
package com.galbeto.auction.ui.fragment.recommend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.Recommend2Adapter;
import com.galbeto.auction.presenter.partner.PartnerInvitePresenter;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.PartnerInviteListResults;
import com.galbeto.auction.ui.activity.share.RecommendDetailsActivity;
import com.galbeto.mvp.mvp.BaseFragment;

public abstract class RecommendBaseFragment extends BaseFragment {
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.txt_diamond_total_people)
    TextView txtDiamondTotalPeople;
    @BindView(R.id.txt_platinum_total_people)
    TextView txtPlatinumTotalPeople;
    @BindView(R.id.txt_total_consumption)
    TextView txtTotalConsumption;
    /**
     * Kept protected so subclasses can read their own extra arguments after initData has run.
     */
    protected Bundle arguments;
    private Recommend2Adapter adapter;
    /**
     * Stays null when there are no arguments or no "partnerToken" key, and is then passed to the
     * presenter as null.
     */
    private String partnerToken;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        arguments = getArguments();
        if (arguments != null) {
            partnerToken = arguments.getString("partnerToken");
        }
        // Must run after the token is read, because initRecycler ends by starting a load whose
        // listener reads partnerToken.
        initRecycler();
    }

    @SuppressLint("NewApi")
    private void initRecycler() {
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        contentLayout.getRecyclerView().setDivider(R.color.color_ffe9e9e9, R.dimen.x1);
        // The adapter is built only once per fragment instance, so a second initData call reuses
        // it and its data instead of creating a new one.
        if (adapter == null) {
            adapter = new Recommend2Adapter(context, getType());
            adapter.setOnItemClickListener(new OnItemClickListener<PartnerInviteListResults.DataBean.EntryBean, Recommend2Adapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, PartnerInviteListResults.DataBean.EntryBean obj, int viewType, Recommend2Adapter.ViewHolder holder) {
                    super.onItemClick(position, obj, viewType, holder);
                    // Opens the detail screen with the clicked entry, the same token and the
                    // subclass type.
                    RecommendDetailsActivity.start(context, obj, partnerToken, getType());
                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        // A pull-to-refresh reloads the list from the start, while load-more passes the page
        // number that the recycler tracks.
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((PartnerInvitePresenter) getPresenter()).refreshInviteList(partnerToken, getType());
            }

            @Override
            public void onLoadMore(int page) {
                ((PartnerInvitePresenter) getPresenter()).loadInviteList(partnerToken, page, getType());
            }
        });
        contentLayout.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        // Tapping the empty placeholder retries by starting a refresh again.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        contentLayout.setLoadingView(View.inflate(context, R.layout.view_loading, null));

        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        // Runs last, so the adapter, the loading listener and the placeholder views are all in
        // place before the first load.
        contentLayout.getRecyclerView().refreshData();
    }

    /**
     * Stops the refresh spinner so the list is not left in a loading state, then shows the message
     * as a toast.
     */
    public void showError(String msg) {
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(msg);
    }

    public void showResults(int page, PartnerInviteListResults results) {
        // Any page above 1 appends entries. Page 1 or lower replaces the list and refreshes the
        // counters, which only the first page updates.
        if (page > 1) {
            adapter.addData(results.getData().getEntry());
        } else {
            txtPlatinumTotalPeople.setText("" + results.getData().getPlatinum());
            // The order total goes through StringUtils.formatPrice, while the two counts are
            // turned into text by string concatenation.
            txtTotalConsumption.setText(StringUtils.formatPrice(results.getData().getOrderPrice()));
            txtDiamondTotalPeople.setText("" + results.getData().getDiamond());
            adapter.setData(results.getData().getEntry());
        }
        // Gives the recycler the current page and the total page count from the response, e.g.
        // page 2 of 2, so it can decide whether load-more stays available.
        contentLayout.getRecyclerView().setPage(page, results.getData().getPage());
        // The count is checked after the merge, so an empty first page shows the placeholder, and
        // an empty later page does too only if nothing was loaded before.
        if (adapter.getItemCount() < 1)
            contentLayout.showEmpty();

    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    /**
     * createPresenter delegates here, and the listeners cast getPresenter() to
     * PartnerInvitePresenter, so any override must still return that type.
     */
    public PartnerInvitePresenter newPresenter() {
        return new PartnerInvitePresenter();
    }

    /**
     * Subclass list type. It is sent with refresh and load-more requests, used to build the
     * adapter and passed to the detail screen.
     */
    public abstract int getType();
}
