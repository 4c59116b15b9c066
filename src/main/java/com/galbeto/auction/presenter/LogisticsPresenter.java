/*
 * Loads logistics tracking for one order and shows it on the logistics activity. The request goes
 * through the shared scheduler and API transformers and the activity's bindToLifecycle. Code 200
 * passes getData() to showLogistics. A non-200 code or an ApiException both reach onLogisticsFail
 * with a message, so the view has a single failure path.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.LogisticsResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.order.LogisticsActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Description:物流界面的Presenter
 */

public class LogisticsPresenter extends BasePresenter<LogisticsActivity>{

    /**
     * 获取物流信息
     * @param orderNo 订单流水号
     */
    public void loadLogistics(final String orderNo) {
        ApiClient.getMainApi()
                .getLogistics(orderNo, orderNo)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleLogistics((LogisticsResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().onLogisticsFail(e.getMessage());
                    }

                    // Only code 200 is success. For example, a code 404 response sends its
                    // getMsg() text to onLogisticsFail, and showLogistics is not called.
                    public void handleLogistics(LogisticsResults logisticsResults) {
                        if (logisticsResults.getCode() == 200) {
                            getView().showLogistics(logisticsResults.getData());
                        } else {
                            getView().onLogisticsFail(logisticsResults.getMsg());
                        }
                    }
                });
    }
}
