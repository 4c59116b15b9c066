/*
 * Sends a lottery order for amount, num and lottoId, and passes the returned payment number to
 * ConfirmLotteryActivity.navigateToPay. A non-200 code or a failed request goes to showError
 * instead, so each call ends in exactly one of the two.
 */
package com.galbeto.auction.presenter.lottery;

import com.galbeto.auction.model.PaymentNoResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.lottery.ConfirmLotteryActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Creates the lottery order of ConfirmLotteryActivity; its payment number opens the pay screen.
 */
public class ConfirmLotteryPresenter extends BasePresenter<ConfirmLotteryActivity> {

    public void createOrder(long amount, int num, long lottoId) {
        // The three arguments go to createLotteryOrder as given. The stream is typed
        // PaymentNoResults, so onNext receives the results without a cast.
        ApiClient.getMainApi().createLotteryOrder(amount, num, lottoId)
                .compose(HttpUtil.<PaymentNoResults>getScheduler())
                .compose(getView().<PaymentNoResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<PaymentNoResults>() {
                    @Override
                    public void onNext(PaymentNoResults results) {
                        if (results.getCode() == 200) {
                            // Only the payment number is taken from the data and passed on.
                            getView().navigateToPay(results.getData().getPaymentNo());
                        } else {
                            getView().showError(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
