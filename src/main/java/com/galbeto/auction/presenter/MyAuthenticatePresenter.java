/*
 * Loads the user's appraisal messages page by page, ten per page, for the authentication list
 * screen. The request passes through the shared scheduler and API transformers and the activity's
 * bindToLifecycle. Code 200 sends the page number and getData() to showData, while a non-200 code
 * or an ApiException goes to showError.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.AuthenticateListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.MyAuthenticateActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Description: “我的认证”界面Presenter
 */

public class MyAuthenticatePresenter extends BasePresenter<MyAuthenticateActivity> {

    /**
     * 获取分页认证列表
     * @param page 认证列表页码
     */
    public void loadAuthenticates(final int page) {
        // page is final so the callback can return it with the data. For example,
        // loadAuthenticates(3) requests page 3 with size 10 and, on success, calls showData(3,
        // data).
        ApiClient.getMainApi()
                .getAppraisalMessages(page, 10)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleAuthenticates((AuthenticateListResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleAuthenticates(AuthenticateListResults authenticateListResults) {
                        if (authenticateListResults.getCode() == 200) {
                            getView().showData(page, authenticateListResults.getData());
                        } else {
                            getView().showError(authenticateListResults.getMsg());
                        }
                    }
                });
    }
}
