/*
 * Lists the user's stored collection items page by page through MyStorePresenter. Each item offers
 * two actions behind one shared confirm popup: taking the item back, which calls takeStore with
 * its id and consignment price, and deleting it, which calls deleteStore. The positions clicked
 * are remembered in fields, so that onDeleteSuccess removes the right row and onActivityResult
 * marks the right row as collected once payment returns OK. showStoreList, showMessage,
 * onDeleteSuccess and navigateToPay update the screen after these requests.
 */
package com.galbeto.auction.ui.activity.my;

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
import com.galbeto.auction.adapter.StoreAdapter;
import com.galbeto.auction.model.StoreResults;
import com.galbeto.auction.presenter.MyStorePresenter;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * 类描述：我的寄存
 */
public class MyStoreActivity extends BaseActivity {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    private StoreAdapter adapter;
    /**
     * Created on the first item click and reused; its listener, title and message are replaced on
     * every click.
     */
    private ConfirmPopupWindow confirmDialog = null;
    /**
     * Row removed by onDeleteSuccess; only one pending delete is tracked, so a later delete click
     * overwrites it.
     */
    private int deletePosition;
    /**
     * Row updated in onActivityResult after a successful payment.
     */
    private int clickPosition;

    @Override
    public Object createPresenter() {
        // Every getPresenter() cast in this class relies on this returning a MyStorePresenter.
        return newPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitle("我的寄存");
        initRecycler();
    }

    @SuppressLint("NewApi")
    private void initRecycler() {
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        if (adapter == null) {
            adapter = new StoreAdapter(context);
            adapter.setOnItemClickListener(new OnItemClickListener<StoreResults.DataBean.MsglistBean, StoreAdapter.ViewHolder>() {
                @Override
                public void onItemClick(final int position, final StoreResults.DataBean.MsglistBean item, int action, StoreAdapter.ViewHolder holder) {
                    super.onItemClick(position, item, action, holder);
                    if (confirmDialog == null) {
                        confirmDialog = new ConfirmPopupWindow(context);
                    }
                    String btnText = "自取";
                    String message = "自取";
                    // Action 0 is take-back (button text stays "自取") and action 1 is delete; each
                    // case installs its own confirm listener before the popup is shown.
                    switch (action) {
                        case 0: //自取
                            clickPosition = position;
                            message = "您确定取回名称为：" + item.getName() + "的藏品？";
                            confirmDialog.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    // The loading indicator stays up until showMessage or
                                    // navigateToPay hides it.
                                    showLoading("自取中...");
                                    ((MyStorePresenter) getPresenter()).takeStore(item.getId(),item.getConsignmentPrice());
                                }
                            });
                            break;
                        case 1: //删除
                            btnText = "删除";
                            message = "您确定删除名称为：" + item.getName() + "的藏品？";
                            deletePosition = position;
                            confirmDialog.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    // Hidden again by onDeleteSuccess or showMessage.
                                    showLoading("删除中...");
                                    ((MyStorePresenter) getPresenter()).deleteStore((long) item.getId());
                                }
                            });
                            break;
                        default:
                    }
                    confirmDialog.setMessage(message);
                    confirmDialog.setTitle(btnText);
                    confirmDialog.show();
                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(adapter);
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            // A refresh asks the presenter for the first page, and load-more forwards the page
            // number from the list.
            @Override
            public void onRefresh() {
                ((MyStorePresenter) getPresenter()).loadFirstStorePage();
            }

            @Override
            public void onLoadMore(int page) {
                ((MyStorePresenter) getPresenter()).loadStorePage(page);
            }
        });

        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.setEmptyView(View.inflate(context, R.layout.view_empty, null));
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        contentLayout.getRecyclerView().useDefaultLoadMoreView();
        contentLayout.getRecyclerView().refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store;
    }

    public MyStorePresenter newPresenter() {
        return new MyStorePresenter();
    }

    public static void start(Activity from) {
        ActivityNavigator.newIntent(from)
                .to(MyStoreActivity.class)
                .launch();
    }


    /**
     * Pages start at 1 here: page 1 replaces the list and page 2 or above appends. A null list
     * leaves the adapter unchanged but still updates the page count.
     */
    public void showStoreList(int page, StoreResults result) {
        if (result.getData().getMsglist() != null) {
            if (page > 1) {
                adapter.addData(result.getData().getMsglist());
            } else {
                adapter.setData(result.getData().getMsglist());
            }
        }
        contentLayout.getRecyclerView().setPage(page, result.getData().getTotalPage());
        // An empty adapter after this result switches the layout to the empty view.
        if(adapter.getItemCount() < 1)
            contentLayout.showEmpty();
    }

    /**
     * Also stops the pull-to-refresh spinner, so a failed refresh does not keep spinning.
     */
    public void showMessage(String message) {
        contentLayout.setRefreshing(false);
        hideLoading();
        getViewDelegate().showToast(message);
    }

    /**
     * Removes the row saved in deletePosition and falls back to the empty view when that was the
     * last row.
     */
    public void onDeleteSuccess() {
        hideLoading();
        getViewDelegate().showToast("删除寄存信息成功");
        adapter.removeItem(deletePosition);
        if(adapter.getItemCount() < 1)
            contentLayout.showEmpty();
    }

    /**
     * Opens the payment screen for the given payment number with the default pay type.
     */
    public void navigateToPay(String paymentNo) {
        hideLoading();
        PayActivity.start(context, paymentNo, PayActivity.PAY_TYPE_DEFAULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the payment web flow updates the list; any other result
        // leaves the rows unchanged.
        if (requestCode == PayActivity.REQUEST_WEB && resultCode == RESULT_OK) { //支付成功
            // Updates the row in place instead of reloading: it stamps the current time as the
            // pickup time and sets status 4. This assumes clickPosition still points at the same
            // item.
            StoreResults.DataBean.MsglistBean bean = adapter.getDataSource().get(clickPosition);
            bean.setGetSelfTime(DateUtils.formatDateHourMinuteOfMillis(System.currentTimeMillis()));
            bean.setStatus(4);
            adapter.updateElement(bean,clickPosition);
        }
    }
}
