/*
 * Creates a deposit bill for an auction and passes the payment number from the response to
 * DepositActivity through onTokenReceived.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.PaymentNoResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.DepositActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

public class DepositPresenter extends BasePresenter<DepositActivity> {

    /**
     * Each call sends a new bill request for the given auction token. Nothing here throttles
     * repeated calls.
     */
    public void loadDepositPaymentNo(String auctionToken) {
        ApiClient.getMainApi()
                .createDepositeBill(auctionToken)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((PaymentNoResults) o);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleResult(PaymentNoResults data) {
                        // Only a 200 response yields a payment number, read from
                        // data.getData().getPaymentNo(). Any other code shows the server message,
                        // and a failed request shows the exception message, both through
                        // showError.
                        if (data.getCode() == 200) {
                            getView().onTokenReceived(data.getData().getPaymentNo());
                        } else {
                            getView().showError(data.getMsg());
                        }
                    }
                });
    }
}
