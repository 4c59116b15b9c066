/*
 * Requests an SMS verification code for a phone number on the forgot-password screen and reports
 * the result through two view callbacks. The request passes through throttleFirst with a 60-second
 * window, the shared scheduler and API transformers, and the view's bindToLifecycle. A code-200
 * response goes to onSendCodeSuccess with the whole VcodeResults. A non-200 code or an
 * ApiException both end in onSendCodeFailed with a message.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.wallet.ForgetPwdActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import java.util.concurrent.TimeUnit;

/**
 * Description: 忘记密码界面Presenter
 */

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdActivity> {

    /**
     * 忘记密码发送短信验证码
     * @param phone 手机号
     */
    public void sendVcode(final String phone) {
        ApiClient.getMainApi()
                .getVerificationCode(phone)
                .throttleFirst(60, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleVcode((VcodeResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        // Transport failures and server rejections share onSendCodeFailed, so the
                        // view receives both as a plain message string.
                        getView().onSendCodeFailed(e.getMessage());
                    }

                    public void handleVcode(VcodeResults vcodeResults) {
                        if (vcodeResults.getCode() == 200) {
                            getView().onSendCodeSuccess(vcodeResults);
                        } else {
                            getView().onSendCodeFailed(vcodeResults.getMsg());
                        }
                    }
                });
    }
}
