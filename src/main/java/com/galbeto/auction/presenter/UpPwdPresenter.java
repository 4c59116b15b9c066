/*
 * Sends the two pay-password requests for UpPwdActivity: one takes a verification code and a new
 * password, the other the old password and the new one twice. Both report through the same two
 * callbacks, onModifySuccess for code 200 and onModifyFailed with the message otherwise.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.wallet.UpPwdActivity;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

import java.util.concurrent.TimeUnit;

/***
* 修改密码的P
*/
public class UpPwdPresenter extends BasePresenter<UpPwdActivity> {

    /**
     * 请求 重置密码接口
     * @param code 验证码
     * @param password  新密码
     */
    public void resetPassword(String code, String password) {
        // The 2-second throttleFirst is applied before the transformers, as in changePassword.
        ApiClient.getMainApi().resetPayPassword(code,password)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults result) {
                        if (result.getCode() == 200) {
                            getView().onModifySuccess(result.getMsg());
                        } else {
                            // A non-200 code and a failure both end in onModifyFailed, so the view
                            // receives only message text either way.
                            getView().onModifyFailed(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().onModifyFailed(e.getMessage());
                    }
                });
    }

    /**
     * 请求 修改密码
     * @param originalPwd 原密码
     * @param newPwd  新密码
     * @param confirmPwd 重复 新密码
     */
    public void changePassword(String originalPwd, String newPwd, String confirmPwd) {
        // The two new-password values are sent to the server as they are; nothing here compares
        // them.
        ApiClient.getMainApi().forgetPayPassword(originalPwd,newPwd,confirmPwd)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults result) {
                        if (result.getCode() == 200) {
                            // Success goes to the same callback as resetPassword, so the view
                            // cannot tell from the call alone which request finished.
                            getView().onModifySuccess(result.getMsg());
                        } else {
                            getView().onModifyFailed(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // The ApiException message is passed on unchanged.
                        getView().onModifyFailed(e.getMessage());
                    }
                });
    }
}
