/*
 * Fetches the reminder list for RemindActivity in one request. When the code is 200 it passes the
 * data to onDataLoaded; a different code or an ApiException sends a message to onError.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.RemindResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.RemindActivity;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

public class RemindPresenter extends BasePresenter<RemindActivity> {

    /**
     * 获取提醒列表
     */
    public void loadRemind() {
        // The argument to getLiveRemindMessage is the fixed value 0, and loadRemind takes no
        // parameters, so every call sends the same request. The presenter keeps no state between
        // calls.
        ApiClient.getMainApi().getLiveRemindMessage(0)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        RemindResults remindResults = (RemindResults) object;
                        handleRemindResults(remindResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().onError(e.getMessage());
                    }

                    public void handleRemindResults(RemindResults remindResults) {
                        if(remindResults.getCode() == 200){
                            getView().onDataLoaded(remindResults.getData());
                        }else {
                            getView().onError(remindResults.getMsg());
                        }
                    }
                });
    }
}
