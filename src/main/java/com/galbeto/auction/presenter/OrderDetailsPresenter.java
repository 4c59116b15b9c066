/*
 * Backs an order details screen with three server calls, each keyed by an order number: loading
 * the order, sending confirmReceipt with a second argument of 0 from cancelOrder, and creating an
 * order bill to get a payment number. Every call goes through the same chain of API transformer,
 * scheduler and lifecycle binding before a ResultSubscriber checks the result code. A 200 sends
 * the data or message to the matching view method; any other code sends the server message to
 * showError, and a failure sends the exception message there. The presenter keeps no state of its
 * own between calls.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.OrderDetailsResults;
import com.galbeto.auction.model.PaymentNoResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.order.OrderDetailsActivity;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

import java.util.concurrent.TimeUnit;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsActivity> {

    /**
     * Fetches one order; on code 200 the view gets the result's data object through
     * showOrderDetails, not the whole results wrapper.
     */
    public void loadOrderDetails(String orderNo) {
        ApiClient.getMainApi()
                .getOrderDetails(orderNo)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleOrderDetails((OrderDetailsResults) t);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleOrderDetails(OrderDetailsResults result) {
                        if (result.getCode() == 200) {
                            getView().showOrderDetails(result.getData());
                        } else {
                            getView().showError(result.getMsg());
                        }
                    }
                });
    }

    public void cancelOrder(String orderNo) {
        // throttleFirst lets the first response of this stream through and drops any further one
        // arriving within two seconds of it; on success only the server message, not an updated
        // order, is passed to onOrderUpdated.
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

    public void requestPaymentNo(String orderNo) {
        // The three trailing arguments of createOrderBill are left null; on 200 only the payment
        // number taken from the result's data is handed to goToPay.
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
                            getView().goToPay(results.getData().getPaymentNo());
                        } else {
                            getView().showError(results.getMsg());
                        }
                    }
                });
    }
}
