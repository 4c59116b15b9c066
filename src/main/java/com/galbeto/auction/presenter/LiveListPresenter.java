/*
 * Fetches the main page data for the live list screen in one request and hands it to the activity.
 * The request runs through the shared scheduler and API transformers and the activity's
 * bindToLifecycle. Code 200 passes getData() to showData. A non-200 code or an ApiException shows
 * a plain message through showMessage rather than an error callback.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.MainInfoResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.live.LiveListActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Description: 直播列表界面的Presenter
 */

public class LiveListPresenter extends BasePresenter<LiveListActivity> {

    /**
     * 获取直播列表信息
     */
    public void loadMainInfo() {
        ApiClient.getMainApi()
                .getMainPage()
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleMainInfo((MainInfoResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }

                    // Any code other than 200, not only error-range codes, lands in showMessage
                    // with the server text, and showData is skipped.
                    public void handleMainInfo(MainInfoResults mainInfoResults) {
                        if (mainInfoResults.getCode() == 200) {
                            getView().showData(mainInfoResults.getData());
                        } else  {
                            getView().showMessage(mainInfoResults.getMsg());
                        }
                    }
                });
    }
}
