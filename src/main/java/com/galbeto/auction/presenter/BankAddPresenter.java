/*
 * Sends add and delete bank-card requests for BankAddActivity and routes each server response to
 * the view: code 200 goes to onBindSuccess, and any other code or a failure goes to showError,
 * both with the message text.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.CommenResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.bank.BankAddActivity;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

import java.util.concurrent.TimeUnit;

/**
* 添加银行卡P
*/
public class BankAddPresenter extends BasePresenter<BankAddActivity> {

    /**
     * On code 200 the view gets onBindSuccess with the server message. Any other code, or a
     * failure, shows an error. The 2-second value goes to throttleFirst before the transformers.
     */
    public void addBank(String bankCardNo) {
        // Here the scheduler transformer is composed before the API transformer, the reverse of
        // the other presenters; the lifecycle binding is composed last.
        ApiClient.getMainApi()
                .addBankCard(bankCardNo)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<CommenResults>() {
                    @Override
                    public void onNext(CommenResults result) {
                        // Only code 200 counts as success; responses with other codes still reach
                        // onNext, so they are told apart here.
                        if (result.getCode() == 200) {
                            getView().onBindSuccess(result.getMsg());
                        } else {
                            getView().showError(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // Errors that reach the subscriber arrive as an ApiException, and its
                        // message is shown.
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * Deleting reports success through the same onBindSuccess callback as adding, with the server
     * message as its only argument.
     */
    public void deleteBank(long cardId) {
        // Uses the same throttle and transformer order as addBank.
        ApiClient.getMainApi().deleteBankCard(cardId).throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<CommenResults>() {
                    @Override
                    public void onNext(CommenResults result) {
                        if (result.getCode() == 200) {
                            getView().onBindSuccess(result.getMsg());
                        } else {
                            getView().showError(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
