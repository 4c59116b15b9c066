/*
 * Fetches one shop item by its id and hands the outcome to GoodsDetailActivity: a 200 code shows
 * the item's data, and any other code or a failed request shows a message. The request is bound to
 * the activity's lifecycle with bindToLifecycle.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.GoodsDetailResult;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.shop.GoodsDetailActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Loads one points-shop item for its detail screen.
 */
public class GoodsDetailPresenter extends BasePresenter<GoodsDetailActivity> {

    /**
     * treasureId is sent unchanged, and nothing is returned here; the result arrives later through
     * the subscriber.
     */
    public void getGoodsDetail(long treasureId) {
        ApiClient.getMainApi()
                .getGoodsDetail(treasureId)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        // The subscriber is untyped, so the response comes in as Object and is
                        // cast; a response of any other type would throw ClassCastException here.
                        GoodsDetailResult results = (GoodsDetailResult) t;
                        if (results.getCode() == 200) {
                            getView().showDetail(results.getData());
                        } else {
                            // A non-200 code still reaches onNext, so the server's message goes
                            // through the same showError path as a request failure.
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
