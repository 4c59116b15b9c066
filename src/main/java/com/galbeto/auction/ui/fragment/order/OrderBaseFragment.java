/*
 * Shows a paged list of orders of one type, chosen by the subclass through getOrderType, and
 * drives confirm-receipt, reset and deposit actions through an OrderListPresenter. initData builds
 * the recycler view and starts the first load, then listens on the EventBus for MutableEvent and
 * refreshes whenever an event's type equals this fragment's order type. Row actions show a confirm
 * popup or a loading indicator and call the presenter, while the public result methods fill the
 * list, open payment, report errors, or refresh this list and post MutableEvent so other types'
 * lists reload too.
 */
package com.galbeto.auction.ui.fragment.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.OrderAdapter;
import com.galbeto.auction.event.MutableEvent;
import com.galbeto.auction.model.OrderListResults;
import com.galbeto.auction.presenter.OrderListPresenter;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.auction.ui.fragment.LoadingFragment;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.event.EventBus;

public abstract class OrderBaseFragment extends LoadingFragment {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created once in setupRecyclerView and reused on later calls, so the adapter keeps its rows
     * and listener.
     */
    OrderAdapter orderAdapter;
    /**
     * One popup shared by the confirm-receipt and reset actions; each opening overwrites its
     * title, message and listener.
     */
    ConfirmPopupWindow confirmPopup;
    private Disposable mutableDisposable;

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
        return createOrderListPresenter();
    }

    public OrderListPresenter createOrderListPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupRecyclerView();
        // Disposing the earlier subscription first keeps a repeated initData from stacking
        // subscribers that would each trigger another refresh per event.
        if (mutableDisposable != null) {
            mutableDisposable.dispose();
        }
        mutableDisposable = EventBus.getDefault().toObservable(MutableEvent.class).subscribe(new Consumer<MutableEvent>() {
            @Override
            public void accept(MutableEvent event) throws Exception {
                // contentLayout is nulled by the view binding's unbind while this subscription
                // lives until onDestroy, so events arriving without a view are dropped.
                if (event.getType() == getOrderType() && contentLayout != null) {
                    contentLayout.getRecyclerView().refreshData();
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void setupRecyclerView() {
        contentLayout.getRecyclerView().verticalLayoutManager(activity);
        // The adapter and its listener are built once; on later calls only the layout manager,
        // adapter binding and loading listener are set again.
        if (orderAdapter == null) {
            orderAdapter = new OrderAdapter(activity);
            orderAdapter.setOrderActionListener(new OrderAdapter.OrderActionListener() {
                @Override
                public void onConfirmReceipt(final OrderListResults.DataBean.OrderlistBean order) {
                    if (confirmPopup == null) {
                        confirmPopup = new ConfirmPopupWindow(activity);
                    }
                    confirmPopup.setTitle("确认收货");
                    confirmPopup.setMessage("您确认订单号为：" + order.getOrderNo() + "的拍品已签收？");
                    // Replacing the listener here ties the confirm button to the order just shown,
                    // not to one from an earlier opening.
                    confirmPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The loading shown here is cleared by dismissLoading in the result
                            // methods below: showError, onOrderUpdated or onOrderReset.
                            showLoading("确认中...");
                            ((OrderListPresenter) getPresenter()).cancelOrder(order.getOrderNo());
                            confirmPopup.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            confirmPopup.dismiss();
                        }
                    });
                    confirmPopup.show();

                }

                @Override
                public void onResetOrder(final OrderListResults.DataBean.OrderlistBean order) {
                    if (confirmPopup == null) {
                        confirmPopup = new ConfirmPopupWindow(activity);
                    }
                    confirmPopup.setTitle("重置订单");
                    confirmPopup.setMessage("您确认要重新配置订单号为：" + order.getOrderNo() + "的订单？");
                    confirmPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            showLoading("重置中...");
                            ((OrderListPresenter) getPresenter()).resetOrder(order.getOrderNo());
                            confirmPopup.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            confirmPopup.dismiss();
                        }
                    });
                    confirmPopup.show();
                }

                @Override
                public void onPayDeposit(OrderListResults.DataBean.OrderlistBean bean) {
                    showLoading("支付中...");
                    ((OrderListPresenter) getPresenter()).requestPaymentNo(bean.getOrderToken());
                }
            });
        }
        contentLayout.getRecyclerView().setAdapter(orderAdapter);
        // Pull-to-refresh asks the presenter for the first page of this type; load-more passes on
        // the page number the recycler view supplies.
        contentLayout.getRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((OrderListPresenter) getPresenter()).loadFirstOrders(getOrderType());
            }

            @Override
            public void onLoadMore(int page) {
                ((OrderListPresenter) getPresenter()).loadOrdersPage(getOrderType(), page);
            }
        });
        contentLayout.setEmptyView(View.inflate(activity, R.layout.view_main_error,null));
        contentLayout.setEmptyView(View.inflate(activity, R.layout.view_empty,null));
        // Tapping the empty view restarts the refresh, which reaches onRefresh above.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.getRecyclerView().refreshData();
            }
        });
        // Prepares and then starts a refresh, so the first page loads as soon as the view is set
        // up.
        contentLayout.getRecyclerView().prepareRefresh();
        contentLayout.getRecyclerView().refreshData();
    }


    /**
     * @param err 错误原因
     */
    public void showError(String err) {
        // Stops the refresh indicator so a failed request does not leave the list spinning.
        contentLayout.setRefreshing(false);
        getViewDelegate().showToast(err);
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        // Ending the subscription here stops events from calling into a destroyed fragment;
        // nulling it lets initData see there is nothing to dispose.
        if (mutableDisposable != null) {
            mutableDisposable.dispose();
            mutableDisposable = null;
        }
        super.onDestroy();
    }

    /**
     * Selects the orders this fragment loads and the MutableEvent type it reacts to.
     */
    public abstract int getOrderType();

    public void payOrder(String orderToken) {
        // Passes the payment number on to PayActivity, then clears the loading started in onPayDeposit.
        PayActivity.start(activity, orderToken, PayActivity.PAY_TYPE_DEFAULT);
        dismissLoading();
    }

    public void showOrderList(int pageNum, OrderListResults results) {
        // Page 1 replaces the adapter's rows and later pages append; for example pageNum 2 adds
        // its orders after page 1's.
        if (pageNum > 1) {
            orderAdapter.addData(results.getData().getOrderlist());
        } else {
            orderAdapter.setData(results.getData().getOrderlist());
        }
        // Hands the recycler view the current page and the total page count from the result.
        contentLayout.getRecyclerView().setPage(pageNum, results.getData().getTotalPage());
        // The empty view appears only when the adapter holds no rows after the merge, so an empty
        // later page keeps earlier rows visible.
        if (orderAdapter.getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    public void onOrderUpdated(String msg) {
        contentLayout.getRecyclerView().refreshData();
        // Each posted type reaches the OrderBaseFragment subscribers whose getOrderType matches,
        // so lists 5, 4 and 3 reload; a type 3, 4 or 5 fragment reloads twice, once directly above
        // and once through its own event.
        EventBus.getDefault().post(new MutableEvent(5));
        EventBus.getDefault().post(new MutableEvent(4));
        EventBus.getDefault().post(new MutableEvent(3));
        getViewDelegate().showToast(msg);
        dismissLoading();
    }

    /**
     * Once an order is reset this list reloads, and tabs 5 and 1 are told to reload as well.
     */
    public void onOrderReset(String s) {
        contentLayout.getRecyclerView().refreshData();
        EventBus.getDefault().post(new MutableEvent(5));
        EventBus.getDefault().post(new MutableEvent(1));
        getViewDelegate().showToast(s);
        dismissLoading();
    }
}
