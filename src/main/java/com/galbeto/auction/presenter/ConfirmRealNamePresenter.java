/*
 * Sends a real-name confirmation code to the server. On a 200 response it stores the returned
 * name, ID card number and access token in preferences, then tells ConfirmRealNameActivity that
 * the submission succeeded. Any other code, or a failed request, shows a message through
 * showError.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.MyApplication;
import com.galbeto.auction.model.ConfirmRealNameResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.ConfirmRealNameActivity;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import java.util.concurrent.TimeUnit;

public class ConfirmRealNamePresenter extends BasePresenter<ConfirmRealNameActivity> {

    public void confirmRealName(String code) {
        // throttleFirst drops any repeat response that arrives within two seconds of the first.
        ApiClient.getMainApi().confirmRealNameCode(code)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ConfirmRealNameResults) o);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleResult(ConfirmRealNameResults data) {
                        if (data.getCode() == 200) {
                            // Saving comes before onSubmitSuccess, so code run from that callback
                            // already finds the three values in preferences.
                            saveRealNameInfo(data);
                            getView().onSubmitSuccess(data.getMsg());
                        } else {
                            getView().showError(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Writes under the keys realName, idCardNo and accessToken. It reads data.getData() three
     * times, so it needs that data to be non-null.
     */
    public void saveRealNameInfo(ConfirmRealNameResults data) {
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("realName", data.getData().getName());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("idCardNo", data.getData().getIdCode());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("accessToken", data.getData().getAccessToken());
    }

}
