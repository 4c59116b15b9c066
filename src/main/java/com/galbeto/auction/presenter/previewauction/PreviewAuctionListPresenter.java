/*
 * Requests the preview sessions of one broadcast type and hands them to
 * PreviewAuctionListActivity.showList; any other outcome ends in showError.
 */
package com.galbeto.auction.presenter.previewauction;

import com.galbeto.auction.model.MainAuctionResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.previewauction.PreviewAuctionListActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Preview sessions of one broadcast type.
 */
public class PreviewAuctionListPresenter extends BasePresenter<PreviewAuctionListActivity> {

    public void loadAuctionList(int broadcastType) {
        ApiClient.getMainApi()
                .getPreviewAuctions(broadcastType)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        MainAuctionResults results = (MainAuctionResults) o;
                        // A 200 answer without data counts as an error, so showList never receives
                        // null data; showError then shows whatever message the answer carries.
                        if (results.getCode() == 200 && results.getData() != null) {
                            getView().showList(results);
                        } else {
                            getView().showError(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        // A failed request shows the exception message in the same place as a
                        // refused answer.
                        getView().showError(e.getMessage());
                    }
                });
    }
}
