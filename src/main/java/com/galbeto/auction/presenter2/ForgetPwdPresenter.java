package com.galbeto.auction.presenter2;

import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.login.ForgetPwdActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import java.util.concurrent.TimeUnit;

/**
 * Sends the SMS verification code and checks it for ForgetPwdActivity (forgotten login password).
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdActivity> {
    public void sendVcode(String phone) {
        // Unlike the other presenters, both calls here add throttleFirst(...) with a time in
        // seconds: 60 here and 2 for the code check.
        ApiClient.getMainApi()
                .getVerificationCode(phone)
                .throttleFirst(60, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<VcodeResults>() {
                    @Override
                    public void onNext(VcodeResults resultData) {

                        // Only 200 counts as success; any other code shows the server message.
                        if (resultData.getCode() == 200) {
                            getView().onVcodeSuccess(resultData);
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
     * smsToken, phone and smsCode are sent in that order as given; no empty or length check is
     * made here.
     */
    public void verifyCode(String smsToken, String phone, String smsCode) {
        ApiClient.getMainApi()
                .checkSmsCode(smsToken, phone, smsCode)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<CommenBooleanResults>() {
                    @Override
                    public void onNext(CommenBooleanResults resultData) {

                        // The whole result, not just its data, goes to onVerifySuccess.
                        if (resultData.getCode() == 200) {
                            getView().onVerifySuccess(resultData);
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
