/*
 * Fetches the item categories of one preview session and hands them to the activity. The request
 * passes through the shared API transformer and scheduler and is bound to the activity's
 * lifecycle. Its single result goes down one of two paths: on code 200 the categories are shown,
 * and otherwise the server's message or the exception's message is shown as an error.
 */
package com.galbeto.auction.presenter.previewauction;

import com.galbeto.auction.model.PreviewAuctionTypeListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.previewauction.PreviewAuctionTypeActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Item categories of one preview session.
 */
public class PreviewAuctionTypePresenter extends BasePresenter<PreviewAuctionTypeActivity> {

    public void loadAuctionTypes(long auctionId) {
        // getView() is read while the chain is built, so this must be called while the activity is
        // attached; bindToLifecycle ties the subscription to that activity's lifecycle.
        ApiClient.getMainApi()
                .getPreviewAuctionCates(auctionId)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        PreviewAuctionTypeListResults results = (PreviewAuctionTypeListResults) o;
                        // Any other code goes to showError with the server's msg, even when data
                        // is present.
                        if (results.getCode() == 200) {
                            getView().showTypes(results.getData());
                        } else {
                            getView().showError(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
