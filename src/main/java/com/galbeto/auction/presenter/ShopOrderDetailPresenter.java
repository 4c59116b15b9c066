/*
 * Fetches one points order by orderId and shows its data on ShopOrderDetailActivity. A non-200
 * code and a failed request both hide the loading indicator and then show the message; on success
 * only showDetail is called. The request is bound to the activity's lifecycle.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.ShopOrderDetailResult;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.shop.ShopOrderDetailActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Loads one points order for its read-only detail screen.
 */
public class ShopOrderDetailPresenter extends BasePresenter<ShopOrderDetailActivity> {

    public void getOrderDetail(String orderId) {
        ApiClient.getMainApi()
                .getShopOrderDetail(orderId)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        // The untyped subscriber receives Object, so this cast assumes the API
                        // returns ShopOrderDetailResult.
                        ShopOrderDetailResult results = (ShopOrderDetailResult) t;
                        if (results.getCode() == 200) {
                            // Only getData() reaches the view; hideLoading is not called on this
                            // path.
                            getView().showDetail(results.getData());
                        } else {
                            getView().hideLoading();
                            getView().showError(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().hideLoading();
                        getView().showError(e.getMessage());
                    }
                });
    }
}
