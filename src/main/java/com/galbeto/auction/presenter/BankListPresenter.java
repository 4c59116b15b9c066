/*
 * Fetches the user's bank cards and hands the list, or an error message, to BankActivity.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.BankListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.bank.BankActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

public class BankListPresenter extends BasePresenter<BankActivity> {

    public void loadBankList() {
        ApiClient.getMainApi().getBankCards()
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BankListResults) o);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleResult(BankListResults data) {
                        // A 200 response passes its data straight to showBankList. Any other code
                        // shows the server message through showError, and a failed request shows
                        // the exception message the same way.
                        if (data.getCode() == 200) {
                            getView().showBankList(data.getData());
                        } else {
                            getView().showError(data.getMsg());
                        }
                    }
                });
    }

}
