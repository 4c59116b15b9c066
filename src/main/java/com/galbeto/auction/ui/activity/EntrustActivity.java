/*
 * Lists the user's entrusts in a paged pull-to-refresh list. A tap on a row opens the item detail,
 * and the delete control asks for confirmation before removing the entrust. A refresh requests
 * page 0 and a load-more requests the page it is given. onEntrustLoaded replaces the rows for page
 * 0 and appends them for any other page. A confirmed delete goes through the presenter and returns
 * as onEntryRemoved, which drops the row locally without reloading. showError stops both the
 * loading dialog and the refresh spinner.
 */
package com.galbeto.auction.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.EntrustAdapter;
import com.galbeto.auction.model.EntrustResults;
import com.galbeto.auction.presenter.EntrustPresenter;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.router.ActivityNavigator;

public class EntrustActivity extends BaseActivity<EntrustPresenter> {


    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created once in setupRecyclerView. The null check there keeps the existing instance if that
     * method runs again.
     */
    private EntrustAdapter adapter;
    /**
     * Created on the first delete tap and reused for every later row.
     */
    private ConfirmPopupWindow confirmPopup;


    @Override
    public int getLayoutId() {
        return R.layout.activity_remind;
    }

    @Override
    public EntrustPresenter createPresenter() {
        return new EntrustPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("我的委托");
        setupRecyclerView();
    }

    @SuppressLint("NewApi")
    private void setupRecyclerView() {
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        if (adapter == null) {
            adapter = new EntrustAdapter(context);
            adapter.setOnItemClickListener(new OnItemClickListener<EntrustResults.DataBean.EntryBean, EntrustAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final EntrustResults.DataBean.EntryBean entry, int action, EntrustAdapter.ViewHolder h) {
                    super.onItemClick(position, entry, action, h);
                    // Action 0 is a row tap that opens the item detail; action 1 is the delete
                    // control.
                    if (action == 0) {

                        ShopDetailPreActivity.start(context, entry.getAuctionItemId());

                    } else if (action == 1) {
                        if (confirmPopup == null) {
                            confirmPopup = new ConfirmPopupWindow(context);
                            confirmPopup.setTitle("删除委托");
                        }
                        // The confirm listener is replaced on every delete tap, so onConfirm
                        // deletes the row just tapped and not the first row the popup was created
                        // for.
                        confirmPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                showLoading("删除中...");
                                getPresenter().cancelEntrust(entry);
                            }
                        });
                        confirmPopup.setMessage("您确定删除" + entry.getAuctionItemName() + "的委托？");
                        confirmPopup.show();
                    }
                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        // Refresh always passes page 0, which onEntrustLoaded treats as a full replacement of the
        // list.
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getPresenter().loadEntrusts(0);
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().loadEntrusts(page);
            }
        });
        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.setEmptyView(View.inflate(this, R.layout.view_empty, null));
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        contentLayout.getRecyclerView().refreshData();
    }


    public void showError(String errMsg) {
        hideLoading();
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(errMsg);
    }


    /**
     * Removes the row locally. If it was the only row, the count drops from 1 to 0 and the empty
     * view is shown.
     */
    public void onEntryRemoved(String msg, EntrustResults.DataBean.EntryBean entry) {

        adapter.removeItem(entry);
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }

        hideLoading();
        getViewDelegate().showToast(msg);
    }

    public void onEntrustLoaded(int pageNo, EntrustResults.DataBean entrust) {
        // Page 0 replaces the list and any later page appends to it. A refresh after three loaded
        // pages therefore leaves only the rows of page 0.
        if (pageNo > 0) {
            adapter.addData(entrust.getEntry());
        } else {
            adapter.setData(entrust.getEntry());
        }

        contentLayout.getRecyclerView().setPage(pageNo, entrust.getTotalpage());

        // This check runs after both replace and append, so an empty first page shows the empty
        // view.
        if (adapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A matching OK result reloads from page 0, replacing the rows shown.
        if (requestCode == 4371 && resultCode == Activity.RESULT_OK) {
            getPresenter().loadEntrusts(0);
        }
    }

    public static void start(Activity activity) {

        ActivityNavigator.newIntent(activity).to(EntrustActivity.class).launch();
    }
}
