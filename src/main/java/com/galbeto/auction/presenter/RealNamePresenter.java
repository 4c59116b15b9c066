/*
 * Sends one real-name verification request built from a name, an id, a bank card and a mobile
 * number, and reports the outcome to the view. A 200 hands the server message to goToConfirm;
 * other codes and transport failures go to onError with the server or exception message.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.user.RealNameActivity;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

import java.util.concurrent.TimeUnit;

/**
 * Submits real-name verification. On 200 the server message goes to onVerifySuccess; any other
 * code or a transport failure goes to onError.
 */
public class RealNamePresenter extends BasePresenter<RealNameActivity> {
    public void submitRealName(String name, String id, String bankCard, String mobile) {
        // verifyRealName takes mobile before bankCard, the reverse of this method's parameter
        // order, so the swap happens only here. The scheduler transformer is applied before the
        // API transformer in this chain, and throttleFirst drops any repeat response within two
        // seconds.
        ApiClient.getMainApi()
                .verifyRealName(name, id, mobile, bankCard)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleRealNameResult((BaseResults) t);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().onError(e.getMessage());
                    }

                    public void handleRealNameResult(BaseResults result) {
                        if (result.getCode() == 200) {
                            getView().goToConfirm(result.getMsg());
                        } else {
                            getView().onError(result.getMsg());
                        }
                    }
                });
    }
}
