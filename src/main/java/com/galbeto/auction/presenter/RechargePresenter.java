/*
 * Sends a single recharge request for an amount and shows the result. Non-200 codes and transport
 * failures both reach showError, with the server message or the exception message.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.WithDrawResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.wallet.RechargeActivity;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

public class RechargePresenter extends BasePresenter<RechargeActivity> {
    public void withdraw(long amount) {
        // withdraw calls the recharge endpoint and expects WithDrawResults back; on 200 the whole
        // result object, not just its data, goes to showWithdrawResult. The amount is passed on as
        // given, with no range check here.
        ApiClient.getMainApi()
                .recharge(amount)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleWithdrawResult((WithDrawResults) t);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleWithdrawResult(WithDrawResults result) {
                        if (result.getCode() == 200) {
                            getView().showWithdrawResult(result);
                        } else {
                            getView().showError(result.getMsg());
                        }
                    }
                });
    }
}
