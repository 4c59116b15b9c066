package com.galbeto.auction.presenter2;

import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.ResetPwdActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Changes the password for ResetPwdActivity from the current one to a new one.
 */
public class ResetPwdPresenter extends BasePresenter<ResetPwdActivity> {
    /**
     * Both strings are sent as given; no match or strength check is made here.
     */
    public void changePassword(String currentPwd,String newPwd) {

        ApiClient.getMainApi()
                .changePassword(currentPwd, newPwd)
                .compose(HttpUtil.schedulerTransformer())
                .compose(HttpUtil.resultTransformer())
                .compose(getView().bindLifecycle())
                .subscribe(new ResultSubscriber<CommenBooleanResults>() {
                    @Override
                    public void onNext(CommenBooleanResults resultData) {

                        // Only 200 counts as success, and the whole result goes to the view.
                        if (resultData.getCode() == 200) {
                            getView().onPasswordChanged(resultData);
                        } else {
                            getView().showError(resultData.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
