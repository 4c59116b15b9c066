/*
 * Shows a preview auction list whose adapter, click target and load request are all chosen by the
 * subclass's getPreviewType. Type 0 uses PreviewTodayAdapter and opens ShopDetailPreActivity; type
 * 1 uses PreviewAllAdapter and opens ShopPublicActivity for click ID 0. A refresh calls
 * PreviewListPresenter.loadPreviewList with 0 or 10 by type, and showPreviewList then replaces the
 * adapter's whole list with the result.
 */
package com.galbeto.auction.ui.fragment.previewAuction;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.PreviewAllAdapter;
import com.galbeto.auction.adapter.PreviewTodayAdapter;
import com.galbeto.auction.model.PreviewListResults;
import com.galbeto.auction.presenter.auction.PreviewListPresenter;
import com.galbeto.auction.ui.activity.ShopDetailPreActivity;
import com.galbeto.auction.ui.activity.ShopPublicActivity;
import com.galbeto.auction.widget.loading.LoadingDialog;
import com.galbeto.mvp.mvp.BaseFragment;

public abstract class PreviewBaseFragment extends BaseFragment {

    private LoadingDialog loadingDialog;
    /**
     * Package-visible and kept across initData calls; only type 1 creates it.
     */
    PreviewAllAdapter allAdapter;
    private PreviewTodayAdapter todayAdapter;

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public boolean shouldKeepState() {
        return true;
    }

    @Override
    public Object createPresenter() {
        return createPreviewListPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupRecyclerView();
    }

    @SuppressLint("NewApi")
    private void setupRecyclerView() {
        contentLayout.getRecyclerView().verticalLayoutManager(activity);
        switch (getPreviewType()) {
            case 0:
                // Created only on first setup, so a kept fragment reuses the adapter and its
                // listener.
                if (todayAdapter == null) {
                    todayAdapter = new PreviewTodayAdapter(activity);
                    todayAdapter.setOnItemClickListener(new OnItemClickListener<PreviewListResults.DataBean.ListBean, PreviewTodayAdapter.ViewHolder>() {
                        @Override
                        public void onItemClick(int position, PreviewListResults.DataBean.ListBean item, int clickID, PreviewTodayAdapter.ViewHolder holder) {
                            super.onItemClick(position, item, clickID, holder);
                            ShopDetailPreActivity.start(activity, item.getItems().get(position).getId());
                        }
                    });
                }
                contentLayout.getRecyclerView().setAdapter(todayAdapter);
                break;
            case 1:
                if (allAdapter == null) {
                    allAdapter = new PreviewAllAdapter(activity);
                    allAdapter.setOnItemClickListener(new OnItemClickListener<PreviewListResults.DataBean.ListBean, PreviewAllAdapter.ViewHolder>() {
                        @Override
                        public void onItemClick(int position, PreviewListResults.DataBean.ListBean item, int clickID, PreviewAllAdapter.ViewHolder holder) {
                            super.onItemClick(position, item, clickID, holder);
                            // Only click ID 0 opens the public shop screen with the item's id;
                            // other IDs are ignored.
                            switch (clickID) {
                                case 0:
                                    ShopPublicActivity.start(activity, item.getId());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
                contentLayout.getRecyclerView().setAdapter(allAdapter);
                break;
            default:
                break;
        }

        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Type 0 requests loadPreviewList(0) and type 1 loadPreviewList(10); any other
                // type sends no request.
                switch (getPreviewType()) {
                    case 0:
                        ((PreviewListPresenter) getPresenter()).loadPreviewList(0);
                        break;
                    case 1:
                        ((PreviewListPresenter) getPresenter()).loadPreviewList(10);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onLoadMore(int pageNum) {
            }
        });
        contentLayout.setEmptyView(View.inflate(activity, R.layout.view_empty,null));
        // Tapping the empty view restarts the refresh, which goes through onRefresh above.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        // Prepares and then starts a refresh so the first load runs as soon as the view is built.
        contentLayout.getRecyclerView().prepareRefresh();
        contentLayout.getRecyclerView().refreshData();
    }


    /**
     * @param err 错误原因
     */
    public void showError(String err) {
        // Stops the refresh indicator and shows the message through the presenter; the dialog is
        // dismissed only if one exists.
        contentLayout.setRefreshing(false);
        getPresenter().showMessage(err);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showPreviewList(PreviewListResults results) {
        // Each result replaces the adapter's list rather than appending, and the empty view
        // appears when the new list has no items; for example an empty list for type 1 shows it.
        switch (getPreviewType()) {
            case 0:
                todayAdapter.setData(results.getData().getList());
                if (todayAdapter.getItemCount() < 1) {
                    contentLayout.showEmpty();
                }
                break;
            case 1:
                allAdapter.setData(results.getData().getList());
                if (allAdapter.getItemCount() < 1) {
                    contentLayout.showEmpty();
                }
                break;
        }
    }

    /**
     * Subclasses can override this to supply another presenter, since createPresenter returns
     * whatever it gives.
     */
    public PreviewListPresenter createPreviewListPresenter() {
        return new PreviewListPresenter();
    }

    /**
     * Picks the branch taken in setupRecyclerView, onRefresh and showPreviewList.
     */
    public abstract int getPreviewType();
}
