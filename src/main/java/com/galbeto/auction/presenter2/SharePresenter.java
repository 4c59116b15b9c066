/*
 * Two independent requests, one for the invite code and one for the user type, each report to
 * ShareActivity. A code 200 result reaches showQrCode or applyUserType, and any other code or an
 * ApiException becomes a toast with its message. The two chains differ: getUserType applies no
 * getApiTransformer, so its response reaches onNext after only the scheduler and lifecycle
 * transformers.
 */
package com.galbeto.auction.presenter2;

import com.galbeto.auction.model.InviteCodeResults;
import com.galbeto.auction.model.UserTypeResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.share.ShareActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Fetches the invite code and the user type for ShareActivity.
 */
public class SharePresenter extends BasePresenter<ShareActivity> {
    /**
     * getView() must be attached when this is called, because bindToLifecycle is read while the
     * chain is built.
     */
    public void getInviteCode() {
        ApiClient.getMainApi()
                .getInviteCode()
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().<InviteCodeResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<InviteCodeResults>() {
                    @Override
                    public void onNext(InviteCodeResults resultData) {
                        if (resultData.getCode() == 200) {
                            // The whole InviteCodeResults is handed to showQrCode, so the view
                            // unpacks the invite code from the result itself.
                            getView().showQrCode(resultData);
                        } else {
                            getView().showToast(resultData.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * The user type (0 normal member; 1, 2, 10 partner kinds) chooses which invite list opens.
     */
    public void getUserType() {
        // The explicit type arguments on getScheduler and bindToLifecycle fix both transformers to
        // UserTypeResults.
        ApiClient.getMainApi()
                .getUserType()
                .compose(HttpUtil.<UserTypeResults>getScheduler())
                .compose(getView().<UserTypeResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<UserTypeResults>() {
                    @Override
                    public void onNext(UserTypeResults resultData) {
                        if (resultData.getCode() == 200) {
                            // Only the data part goes to applyUserType, unlike showQrCode, which
                            // receives the whole result.
                            getView().applyUserType(resultData.getData());
                        } else {
                            getView().showToast(resultData.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showToast(e.getMessage());
                    }
                });
    }
}
