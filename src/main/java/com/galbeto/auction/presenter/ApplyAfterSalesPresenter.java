package com.galbeto.auction.presenter;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.order.ApplyAfterSalesActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import java.util.concurrent.TimeUnit;

/**
 * Submits an after-sales request for one order from ApplyAfterSalesActivity.
 */
public class ApplyAfterSalesPresenter extends BasePresenter<ApplyAfterSalesActivity> {

    public void submitAfterSales(String orderId) {
        // The second argument is always 0 here. Code 200 reports the server message as success,
        // and any other code shows the same message as an error.
        ApiClient.getMainApi().applyAfterSales(orderId, 0)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResults) o);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleResult(BaseResults data) {
                        if (data.getCode() == 200) {
                            getView().onApplySuccess(data.getMsg());
                        } else {
                            getView().showError(data.getMsg());
                        }
                    }
                });
    }
}
