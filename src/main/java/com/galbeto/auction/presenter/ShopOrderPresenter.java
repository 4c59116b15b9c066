/*
 * Creates a points order for one item and delivery address, then hands the new order number to
 * ShopOrderActivity's payOrder. The loading indicator goes up before the request and comes down as
 * soon as any response or failure arrives, before the outcome is handled. The request is throttled
 * and bound to the activity's lifecycle.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.ShopOrderDetailResult;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.shop.ShopOrderActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import java.util.concurrent.TimeUnit;

/**
 * Submits a points order for one item to an address; the created order's number goes on to the
 * points payment.
 */
public class ShopOrderPresenter extends BasePresenter<ShopOrderActivity> {

    public void submitOrder(String treasureItemToken, String addressToken) {
        // Called before the request is built, so the indicator is up for the whole request;
        // showLoading(null) passes no message.
        getView().showLoading(null);
        ApiClient.getMainApi()
                .createShopOrder(treasureItemToken, addressToken)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        ShopOrderDetailResult results = (ShopOrderDetailResult) t;
                        // hideLoading runs before the code check, so both a success and an error
                        // code leave the indicator closed.
                        getView().hideLoading();
                        if (results.getCode() == 200) {
                            // getData() is read only on a 200 code and is expected to be non-null
                            // there; the order number is the only field used.
                            getView().payOrder(results.getData().getOrderNo());
                        } else {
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
