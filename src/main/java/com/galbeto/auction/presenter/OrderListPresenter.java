/*
 * Backs an order list fragment: it loads pages of orders for an order type and runs per-order
 * actions, namely cancel, reset and requesting a payment number, whose outcomes go back to the
 * same fragment. Each request goes through the API transformer, scheduler and lifecycle binding,
 * and a ResultSubscriber treats code 200 as success and any other code or a failure as an error
 * for showError. Cancel and payment-number requests send the same calls as the order details
 * presenter and differ only in the view methods they report to. The two convenience loaders fix
 * the page size at 10.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.OrderListResults;
import com.galbeto.auction.model.PaymentNoResults;
import com.galbeto.auction.model.ResetOrderResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.fragment.order.OrderBaseFragment;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

import java.util.concurrent.TimeUnit;

public class OrderListPresenter extends BasePresenter<OrderBaseFragment> {


    /**
     * page is final so the subscriber can pass the page that was asked for to showOrderList
     * together with the whole results object, instead of only its data.
     */
    public void loadOrders(int orderType, final int page, int pageSize) {
        ApiClient.getMainApi()
                .getOrderList(orderType, page, pageSize)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleOrderList((OrderListResults) t);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleOrderList(OrderListResults results) {
                        if (results.getCode() == 200) {
                            getView().showOrderList(page, results);
                        } else {
                            getView().showError(results.getMsg());
                        }
                    }
                });
    }

    /**
     * Starts a list at page 1 with a fixed page size of 10.
     */
    public void loadFirstOrders(int orderType) {
        loadOrders(orderType, 1, 10);
    }

    /**
     * Loads any given page with the same page size of 10 as loadFirstOrders, so both loaders split
     * the list the same way.
     */
    public void loadOrdersPage(int orderType, int page) {
        loadOrders(orderType, page, 10);
    }


    public void cancelOrder(String orderNo) {
        // Sends confirmReceipt with a second argument of 0; a 200 passes the server message to
        // onOrderUpdated, and throttleFirst drops any repeat response within two seconds.
        ApiClient.getMainApi()
                .confirmReceipt(orderNo, 0)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleCancelResult((BaseResults) t);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleCancelResult(BaseResults results) {
                        if (results.getCode() == 200) {
                            getView().onOrderUpdated(results.getMsg());
                        } else {
                            getView().showError(results.getMsg());
                        }
                    }
                });
    }

    public void resetOrder(String orderNo) {
        // Sends reconfigOrder for the order, with throttleFirst dropping repeat responses within
        // two seconds; a 200 passes only the message to onOrderReset, not the ResetOrderResults
        // data.
        ApiClient.getMainApi()
                .reconfigOrder(orderNo)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleResetResult((ResetOrderResults) t);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleResetResult(ResetOrderResults results) {
                        if (results.getCode() == 200) {
                            getView().onOrderReset(results.getMsg());
                        } else {
                            getView().showError(results.getMsg());
                        }
                    }
                });
    }

    public void requestPaymentNo(String orderNo) {
        // Creates a bill with the three trailing arguments null and, on 200, hands the payment
        // number from the result data to payOrder.
        ApiClient.getMainApi()
                .createOrderBill(orderNo, null, null, null)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handlePaymentNo((PaymentNoResults) t);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handlePaymentNo(PaymentNoResults results) {
                        if (results.getCode() == 200) {
                            getView().payOrder(results.getData().getPaymentNo());
                        } else {
                            getView().showError(results.getMsg());
                        }
                    }
                });
    }
}
