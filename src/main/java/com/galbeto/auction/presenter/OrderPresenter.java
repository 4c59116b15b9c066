/*
 * Loads one status tab of points orders page by page, and confirms receipt of an order, for
 * BaseShopOrderListFragment. A failed page load calls hideLoading before showing the error; a
 * successful one does not call hideLoading here. A confirmed receipt calls the fragment's refresh.
 * Both requests are bound to the fragment's lifecycle.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.GoodsOrderListResult;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.fragment.shop.BaseShopOrderListFragment;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import java.util.concurrent.TimeUnit;

/**
 * Points orders of one status (10 a page) and their receipt confirmation.
 */
public class OrderPresenter extends BasePresenter<BaseShopOrderListFragment> {

    /**
     * orderType is sent as-is with a page size of 10; page is final so the callback can tag the
     * data with the page that was requested.
     */
    public void getOrderList(int orderType, final int page) {
        ApiClient.getMainApi()
                .getShopOrderList(orderType, page, 10)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        // The untyped subscriber receives Object, so this cast assumes the
                        // response is GoodsOrderListResult.
                        GoodsOrderListResult results = (GoodsOrderListResult) t;
                        if (results.getCode() == 200) {
                            getView().showOrders(page, results.getData());
                        } else {
                            // Both failure paths call hideLoading before showError, which the
                            // success path does not do.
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

    /** A confirmed receipt reloads the first page of this tab. */
    public void confirmReceipt(String orderNo) {
        ApiClient.getMainApi()
                .confirmShopOrderReceipt(orderNo)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        BaseResults results = (BaseResults) t;
                        if (results.getCode() == 200) {
                            // refresh() is reached only on a 200 code; any other code leaves the
                            // list as it is and shows the message.
                            getView().refresh();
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
