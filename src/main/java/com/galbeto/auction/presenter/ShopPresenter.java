/*
 * Serves the points shop view through the ShopView interface with two independent requests bound
 * to the view's lifecycle. loadGoods fetches one page of ten goods for a type id. loadGoodsTypes
 * fetches the list of types. Goods failures hide the loading indicator before showing the message,
 * while type failures only show the message.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.GoodsListResult;
import com.galbeto.auction.model.GoodsTypeResult;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.presenter.view.ShopView;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Points shop: goods pages (10 a page, filtered by type; type 0 = all) and the goods types.
 */
public class ShopPresenter extends BasePresenter<ShopView> {

    /**
     * typeId is sent unchanged; page is final so the callback can hand it back with the data.
     */
    public void loadGoods(final int page, long typeId) {
        ApiClient.getMainApi()
                .getGoodsList(page, 10, typeId)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        GoodsListResult results = (GoodsListResult) t;
                        if (results.getCode() == 200) {
                            // The requested page goes back with that page's data; e.g.
                            // loadGoods(2, 5) hands 2 to showGoods with the goods returned for
                            // type 5.
                            getView().showGoods(page, results.getData());
                        } else {
                            // hideLoading comes before showError on both failure paths; the
                            // success path leaves it to the view.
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

    /**
     * Sends no filter; the type list is fetched as a whole.
     */
    public void loadGoodsTypes() {
        ApiClient.getMainApi()
                .getGoodsTypes()
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        GoodsTypeResult results = (GoodsTypeResult) t;
                        if (results.getCode() == 200) {
                            // Neither branch here calls hideLoading, unlike loadGoods.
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
