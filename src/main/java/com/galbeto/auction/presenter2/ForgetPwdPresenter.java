package com.galbeto.auction.presenter2;

import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.ForgetPwdActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import java.util.concurrent.TimeUnit;

/**
 * Sends the SMS verification code and resets a forgotten password for ForgetPwdActivity.
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdActivity> {
    public void sendVerificationCode (String phone) {
        // Unlike the other presenters, both calls here add throttleFirst(...) with a time in
        // seconds: 60 here and 2 for the reset.
        ApiClient.getMainApi()
                .getVerificationCode(phone)
                .throttleFirst(60, TimeUnit.SECONDS)
                .compose(HttpUtil.schedulerTransformer())
                .compose(HttpUtil.resultTransformer())
                .compose(getView().bindLifecycle())
                .subscribe(new ResultSubscriber<VcodeResults>() {
                    @Override
                    public void onNext(VcodeResults resultData) {

                        // Only 200 counts as success; any other code shows the server message.
                        if (resultData.getCode() == 200) {
                            getView().onVcodeSent(resultData);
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

    /**
     * phone, smsCode and newPassword are sent in that order as given; no empty or length check is
     * made here.
     */
    public void resetPassword(String phone, String smsCode, String newPassword) {
        ApiClient.getMainApi()
                .checkSmsCode(phone, smsCode, newPassword)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(HttpUtil.schedulerTransformer())
                .compose(HttpUtil.resultTransformer())
                .compose(getView().bindLifecycle())
                .subscribe(new ResultSubscriber<CommenBooleanResults>() {
                    @Override
                    public void onNext(CommenBooleanResults resultData) {

                        // The whole result, not just its data, goes to onPasswordReset.
                        if (resultData.getCode() == 200) {
                            getView().onPasswordReset(resultData);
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
