/*
 * Loads the main-page data for PreviewAuctionActivity in one request. When the result code is 200
 * it passes the data part to showData; otherwise it passes the message to showMessage.
 * ApiException messages from onFail also go to showMessage, so the activity shows both kinds of
 * failure the same way.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.MainInfoResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.home.PreviewAuctionActivity;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

/**
 * Presenter behind PreviewAuctionActivity. It sends the same getMainPage request that
 * HomePresenter.loadMainInfo uses.
 */
public class PreviewAuctionPresenter extends BasePresenter<PreviewAuctionActivity> {

    public void loadPreviewMainInfo(){
        // Unlike HomePresenter.loadMainInfo, this chain has no throttleFirst step, so each call
        // passes on whatever the request returns without a time window.
        ApiClient.getMainApi().getMainPage()
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        MainInfoResults MainInfoResults = (MainInfoResults) object;
                        handlePreviewMainInfoResults(MainInfoResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }

                    // Only code 200 counts as success, and the data object is handed on unchanged.
                    public void handlePreviewMainInfoResults(MainInfoResults mainInfoResults) {
                        if (mainInfoResults.getCode() == 200) {
                            getView().showData(mainInfoResults.getData());
                        } else {
                            getView().showMessage(mainInfoResults.getMsg());
                        }
                    }
                });
    }
}
