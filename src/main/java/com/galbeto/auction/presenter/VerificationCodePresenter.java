/*
 * Two lifecycle-bound requests report to VerificationCodeActivity, each with its own success and
 * error callbacks. After a 200 login, storing the session is delegated to a newly created
 * LoginPresenter before the screen is told whether the user is new. bindRegistrationId sends no
 * request of its own here and is passed straight to LoginPresenter.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.LoginResults;
import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.ui.activity.login.VerificationCodeActivity;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Phone login by SMS code for VerificationCodeActivity: sends the code, logs in with it (storing
 * the session as LoginPresenter does) and binds the push registration id.
 */
public class VerificationCodePresenter extends BasePresenter<VerificationCodeActivity> {

    /**
     * phone is sent unchanged; the result comes back through onSendCodeSuccess or onSendCodeError.
     */
    public void sendVerificationCode(String phone) {
        ApiClient.getMainApi()
                .getVerificationCode(phone)
                .compose(HttpUtil.<VcodeResults>getScheduler())
                .compose(HttpUtil.<VcodeResults>getApiTransformer())
                .compose(getView().<VcodeResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<VcodeResults>() {
                    @Override
                    public void onNext(VcodeResults results) {
                        if (results.getCode() == 200) {
                            // The whole VcodeResults reaches the view, not just its data.
                            getView().onSendCodeSuccess(results);
                        } else {
                            getView().onSendCodeError(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().onSendCodeError(e.getMessage());
                    }
                });
    }

    /**
     * All five arguments are sent unchanged in a single request.
     */
    public void login(String phone, String code, String smsToken, String deviceId, String location) {
        ApiClient.getMainApi()
                .loginByMobile(phone, code, smsToken, deviceId, location)
                .compose(HttpUtil.<LoginResults>getScheduler())
                .compose(HttpUtil.<LoginResults>getApiTransformer())
                .compose(getView().<LoginResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<LoginResults>() {
                    @Override
                    public void onNext(LoginResults results) {
                        if (results.getCode() == 200) {
                            // Storing runs before onLoginSuccess, so the session is saved by the
                            // time the screen reacts to the login.
                            new LoginPresenter().saveLoginInfo(results);
                            // getData() is read only on a 200 code; isNewUser is the single value
                            // passed to the screen.
                            getView().onLoginSuccess(results.getData().isNewUser());
                        } else {
                            getView().onLoginError(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        // A failed request uses the same onLoginError callback as a non-200 code.
                        getView().onLoginError(e.getMessage());
                    }
                });
    }

    /** Submits the push registration id, retrying as LoginPresenter does. */
    public void bindRegistrationId(String registrationId) {
        // A new LoginPresenter is made on every call; this presenter keeps no state of its own.
        new LoginPresenter().setRegistrationId(registrationId);
    }
}
