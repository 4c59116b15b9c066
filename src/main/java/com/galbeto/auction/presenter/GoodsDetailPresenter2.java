/*
 * Requests the lines of one bill record, picked by selectToken and dealType, and passes them to
 * BillCashDetailsListActivity. On a 200 code the whole results object is handed over; any other
 * code or a failed request shows a message instead. The request is bound to the activity's
 * lifecycle.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.BillCashDetailsListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.wallet.BillCashDetailsListActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Loads the bill lines of one record (selectToken) for BillCashDetailsListActivity.
 */
public class GoodsDetailPresenter2 extends BasePresenter<BillCashDetailsListActivity> {

    /**
     * Both parameters go into the request unchanged; nothing is returned, and the outcome comes
     * back through the subscriber.
     */
    public void getBillCashDetails(String selectToken, int dealType) {
        ApiClient.getMainApi().getBillCashDetails(selectToken, dealType)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The untyped subscriber receives Object, so this cast assumes the API
                        // returns BillCashDetailsListResults.
                        BillCashDetailsListResults results = (BillCashDetailsListResults) o;
                        if (results.getCode() == 200) {
                            // Unlike the error branch, the view gets the full response rather than
                            // just its message or getData().
                            getView().showDetails(results);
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
