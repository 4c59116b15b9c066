/*
 * Makes three independent after-sales requests, each reporting to BaseShouhouActivity. loadList
 * signals onLoadStart before asking for a page, then gives onDataLoaded the page, the total page
 * count and the items. loadDetail gives onDetailLoaded one order's data. cancelReturn shows the
 * server's answer and, on code 200, calls onRefresh. Every non-200 code and failed request
 * elsewhere goes to showError.
 */
package com.galbeto.auction.presenter.my;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.MyshouhouListResult;
import com.galbeto.auction.model.ShouhouDetailResult;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.my.shouhou.BaseShouhouActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * My after-sales (returns): a page of requests, one request's detail, and cancelling a return
 * (the list then reloads through onRefresh). Failures show the server's message.
 */
public class ShouhouPresenter extends BasePresenter<BaseShouhouActivity> {

    public void loadList(final int page) {
        // Called before the request is sent, so the view learns of the load even when the request
        // then fails; each later path ends in onDataLoaded or showError.
        getView().onLoadStart();
        ApiClient.getMainApi()
                .getAfterSalesList(page)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        MyshouhouListResult result = (MyshouhouListResult) t;
                        if (result.getCode() == 200) {
                            // page is the requested page captured by the callback, while the total
                            // page count comes from the server's answer; e.g. page 2 with
                            // totalPage 2 is the last page.
                            getView().onDataLoaded(page, result.getTotalPage(), result.getData());
                        } else {
                            getView().showError(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * orderNo is sent as given, and only the detail's data reaches the view.
     */
    public void loadDetail(String orderNo) {
        ApiClient.getMainApi()
                .getAfterSalesDetail(orderNo)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        ShouhouDetailResult result = (ShouhouDetailResult) t;
                        if (result.getCode() == 200) {
                            getView().onDetailLoaded(result.getData());
                        } else {
                            getView().showError(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    public void cancelReturn(String orderNo) {
        ApiClient.getMainApi()
                .cancelAfterSales(orderNo)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        BaseResults result = (BaseResults) t;
                        // The message is shown whatever the code, so a successful cancel also
                        // shows the server's text through showError.
                        getView().showError(result.getMsg());
                        if (result.getCode() == 200) {
                            // The view refreshes only on 200.
                            getView().onRefresh();
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
