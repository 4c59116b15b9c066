/*
 * Shows a two-column grid of preview-auction items for one category within one auction, with both
 * ids passed in through the arguments that newInstance sets. init reads the ids, subscribes to
 * CateRefreshEvent on the app event bus for the fragment's lifetime and builds the grid. The
 * grid's loading listener and a first direct call ask PreviewAuctionPresenter for pages. The
 * presenter replies through showItems and showError, the AuctionView callbacks, and tapping an
 * item opens its details screen with the item id and the category id.
 */
package com.galbeto.auction.ui.fragment.previewAuction;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.PreviewAuctionAdapter;
import com.galbeto.auction.event.CateRefreshEvent;
import com.galbeto.auction.model.PreviewAuctionResults;
import com.galbeto.auction.presenter.previewauction.PreviewAuctionPresenter;
import com.galbeto.auction.presenter.view.AuctionView;
import com.galbeto.auction.ui.activity.previewauction.PreviewAuctionActivity;
import com.galbeto.auction.ui.activity.previewauction.PreviewAuctionDetailsActivity;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.mvp.BaseFragment;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class PreviewAuctionFragment extends BaseFragment<PreviewAuctionPresenter> implements AuctionView<PreviewAuctionResults> {
    private PreviewAuctionAdapter adapter;
    @BindView(R.id.contentLayout)
    XRecyclerView contentLayout;
    private int cateId;
    private long auctionId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order1;
    }

    @Override
    public PreviewAuctionPresenter newPresenter() {
        return new PreviewAuctionPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        auctionId = getArguments().getLong("auctionId");
        cateId = getArguments().getInt("cateId");

        // Reload when a refresh event for this category arrives
        EventBus.getDefault().toObservable(CateRefreshEvent.class).compose(bindToLifecycle()).subscribe(new Consumer<CateRefreshEvent>() {
            @Override
            public void accept(CateRefreshEvent cateRefreshEvent) throws Exception {
                // Several of these fragments can listen at once, one per category; an event for
                // category 5 reloads only the fragment whose cateId is 5.
                if (cateRefreshEvent.getCateId() == cateId) {
                    contentLayout.refreshData();
                }
            }
        });

        initRecyclerView();
    }

    @SuppressLint("NewApi")
    private void initRecyclerView() {
        // The grid has two columns.
        contentLayout.gridLayoutManager(context, 2);
        if (adapter == null) {
            adapter = new PreviewAuctionAdapter(context);
            adapter.setOnItemClickListener(new OnItemClickListener<PreviewAuctionResults.DataBean.ItemsBean, PreviewAuctionAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, PreviewAuctionResults.DataBean.ItemsBean item, int viewType, PreviewAuctionAdapter.ViewHolder holder) {
                    super.onItemClick(position, item, viewType, holder);
                    PreviewAuctionDetailsActivity.start(context, item.getAuctionItemId(), cateId);
                }
            });
        }
        contentLayout.setAdapter(adapter);
        contentLayout.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which showItems treats as a replacement of the whole
                // list.
                getPresenter().loadItems(cateId, 1, auctionId);
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().loadItems(cateId, page, auctionId);
            }
        });
        contentLayout.useDefaultLoadMoreView();
        // The first page is requested straight from the presenter rather than through refreshData.
        getPresenter().loadItems(cateId, 1, auctionId);
    }

    @Override
    public void showError(String errorMsg) {
        getViewDelegate().showToast(errorMsg);
    }

    @Override
    public void showItems(int page, PreviewAuctionResults results) {
        // Page 1 replaces the items and later pages are appended: 10 items plus a second page of
        // 10 gives 20.
        if (page > 1) {
            adapter.addData(results.getData().getItems());
        } else {
            adapter.setData(results.getData().getItems());
        }
        // When the adapter is empty, setPage is skipped, and this fragment sets no empty view of
        // its own.
        if (adapter.getItemCount() >= 1) {
            contentLayout.setPage(page, results.getData().getTotalPage());
        }
    }

    @Override
    public LifecycleTransformer<PreviewAuctionResults> lifecycleProvider() {
        // Uses the lifecycle of the hosting activity, so the fragment must be attached to a
        // PreviewAuctionActivity or this cast throws a ClassCastException.
        return ((PreviewAuctionActivity) context).bindToLifecycle();
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    /**
     * These keys must match the ones init reads; the cateId stored here also decides which refresh
     * events this fragment reacts to.
     */
    public static PreviewAuctionFragment newInstance(int cateId, long auctionId) {
        Bundle bundle = new Bundle();
        bundle.putInt("cateId", cateId);
        bundle.putLong("auctionId", auctionId);
        PreviewAuctionFragment fragment = new PreviewAuctionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
