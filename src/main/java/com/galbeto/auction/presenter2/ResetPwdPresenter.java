/*
 * Calls the reset endpoint with the token and new password exactly as given and reports the
 * outcome to ResetPwdActivity. Code 200 hands the whole result to onResetResult, while any other
 * code or an ApiException shows its message through showError.
 */
package com.galbeto.auction.presenter2;

import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.login.ResetPwdActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Sets a new login password for ResetPwdActivity with the smsToken of a checked SMS code.
 */
public class ResetPwdPresenter extends BasePresenter<ResetPwdActivity> {
    public void resetPassword(String smsToken,String newPwd) {

        ApiClient.getMainApi()
                .resetLoginPassword(smsToken, newPwd)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<CommenBooleanResults>() {
                    @Override
                    public void onNext(CommenBooleanResults resultData) {

                        // Replies that reach onNext are checked by code here, and one with a code
                        // other than 200 is reported through showError just like a failed request.
                        if (resultData.getCode() == 200) {
                            getView().onResetResult(resultData);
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
