/*
 * Submits a withdrawal to the bank account given by bankId for WithdrawActivity and reports the
 * outcome. A code 200 result goes to onWithdrawResult, and any other code or ApiException is shown
 * through showError.
 */
package com.galbeto.auction.presenter2;

import com.galbeto.auction.model.WithDrawResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.wallet.WithdrawActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

public class WithdrawPresenter extends BasePresenter<WithdrawActivity> {

    /**
     * withdrawalsAmount is a String sent as typed, with no parsing, range or empty check here, so
     * any formatting or range rules lie outside this method.
     */
    public void withdrawCash(long bankId, String withdrawalsAmount) {
        ApiClient.getMainApi()
                .withdraw(bankId, withdrawalsAmount)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<WithDrawResults>() {
                    @Override
                    public void onNext(WithDrawResults resultData) {
                        if (resultData.getCode() == 200) {
                            getView().onWithdrawResult(resultData);
                        } else {
                            getView().showError(resultData.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
