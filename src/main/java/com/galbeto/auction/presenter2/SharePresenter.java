package com.galbeto.auction.presenter2;

import com.galbeto.auction.model.InviteCodeResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.ShareActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Fetches the invite code for ShareActivity.
 */
public class SharePresenter extends BasePresenter<ShareActivity> {
    /**
     * getView() must be attached when this is called, because bindLifecycle is read while the
     * chain is built.
     */
    public void loadInviteCode() {
        ApiClient.getMainApi()
                .getInviteCode()
                .compose(HttpUtil.schedulerTransformer())
                .compose(HttpUtil.resultTransformer())
                .compose(getView().bindLifecycle())
                .subscribe(new ResultSubscriber<InviteCodeResults>() {
                    @Override
                    public void onNext(InviteCodeResults resultData) {
                        // Non-200 codes show the server message instead of a code.
                        if (resultData.getCode() == 200) {
                            getView().onInviteCodeLoaded(resultData);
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
