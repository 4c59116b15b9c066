/*
 * Drives the sign-up and sign-in screen of RegisterActivity: requesting an SMS code, registering,
 * logging in and uploading a push registration id. Each request is a Flowable from
 * ApiClient.getMainApi() sent through HttpUtil's transformers, and a code of 200 decides success.
 * A successful login first writes the returned user fields to PreferenceHelper through
 * saveUserInfo and only then calls onLoginSuccess. uploadRegistrationId does not touch the view
 * and only logs its outcome.
 */
package com.galbeto.auction.presenter;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.galbeto.auction.MyApplication;
import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.CommenResults;
import com.galbeto.auction.model.LoginResults;
import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.login.RegisterActivity;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

public class RegisterPresenter extends BasePresenter<RegisterActivity> {

    /**
     * The phone string goes to getVerificationCode exactly as given. No format or empty check
     * happens here.
     */
    public void sendVerificationCode(String phone) {

        // throttleFirst(60, SECONDS) keeps the first emission and drops any further ones in the
        // next minute. On code 200 the whole VcodeResults goes to onVcodeReceived; any other code
        // shows its msg through showError.
        ApiClient.getMainApi().getVerificationCode(phone)
                .throttleFirst(60, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        VcodeResults vcodeResults = (VcodeResults) object;
                        handleVcodeResults(vcodeResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleVcodeResults(VcodeResults vcodeResults) {
                        if (vcodeResults.getCode() == 200) {
                            getView().onVcodeReceived(vcodeResults);
                        } else {
                            getView().showError(vcodeResults.getMsg());
                        }
                    }
                });

    }

    /**
     * All four arguments go to the server unchanged. Nothing here checks for empty values.
     */
    public void register(String smsToken, String userName, String vcode, String password) {
        // The parameters arrive as (smsToken, userName, vcode, password), but the register call
        // takes them as (smsToken, userName, password, vcode). Keep that mapping if either
        // signature changes. A code of 200 passes the server msg to onRegisterSuccess.
        ApiClient.getMainApi().register(smsToken, userName, password, vcode)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        BaseResults baseResults = (BaseResults) object;
                        handleBaseResults(baseResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleBaseResults(BaseResults baseResults) {
                        if (baseResults.getCode() == 200) {
                            getView().onRegisterSuccess(baseResults.getMsg());
                        } else {
                            getView().showError(baseResults.getMsg());
                        }
                    }
                });
    }

    public void login(String userName, String password, String mobileMAC, String pushId) {
        // Unlike the other chains in this class, this one has no bindToLifecycle step. On code
        // 200, saveUserInfo runs before onLoginSuccess, so anything onLoginSuccess reads from
        // PreferenceHelper already holds the new values. mobileMAC and pushId are forwarded
        // unchanged.
        ApiClient.getMainApi().loginByPassword(userName, password, mobileMAC, pushId)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        LoginResults loginResults = (LoginResults) object;
                        handleLoginResults(loginResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleLoginResults(LoginResults loginResults) {
                        if (loginResults.getCode() == 200) {
                            saveUserInfo(loginResults);
                            getView().onLoginSuccess(loginResults.getMsg());
                        } else {
                            getView().showError(loginResults.getMsg());
                        }
                    }
                });
    }

    /**
     * Ticks come at 3, 6, 9, 12 and 15 seconds after subscription, and each tick starts one
     * registerNotification call through flatMap, so a slow answer can overlap the next call.
     * takeUntil passes each response downstream and completes the stream right after the first one
     * with code 200. For example, if the second call returns 200, the remaining three ticks never
     * fire; if none returns 200, the stream completes after the fifth. Nothing in this chain calls
     * getView.
     */
    public void uploadRegistrationId(String registrationId) {
        // Retries the upload up to 5 times until the server answers with code 200
        Flowable.interval(3, TimeUnit.SECONDS)
                .take(5)
                .flatMap(new Function<Long, Publisher<CommenResults>>() {
                    @Override
                    public Publisher<CommenResults> apply(Long aLong) throws Exception {
                        return ApiClient.getMainApi().registerNotification(registrationId);
                    }
                })
                .takeUntil(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // The cast holds because flatMap emits only the CommenResults returned by
                        // registerNotification.
                        return ((CommenResults) o).getCode() == 200;
                    }
                })
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .subscribe(new ResultSubscriber() {
            @Override
            public void onNext(Object o) {
                CommenResults commenResults = (CommenResults) o;
                handleUploadResults(commenResults);
            }

            @Override
            protected void onFail(ApiException e) {
                Log.d("提交Registration", "[MyReceiver] 提交Registration Id 失败: "+e.getMessage() );
            }

            // Logs every response that reaches it, whatever its code, together with the
            // registration id.
            public void handleUploadResults(CommenResults result) {
                Log.d("提交Registration", "[MyReceiver] 提交Registration Id 成功: "+ registrationId+result.getMsg() );
            }
        });

    }

    /**
     * Writes seventeen fields of the login data to PreferenceHelper, each under a fixed key
     * string, so any reader of these values depends on those exact keys. getData() must be
     * non-null, since each line calls a getter on it. In this class it is called from the code-200
     * branch of login before the view is told.
     */
    public void saveUserInfo(LoginResults loginResults) {
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("userId", loginResults.getData().getUserId());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("userName", loginResults.getData().getUserName());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("name", loginResults.getData().getName());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("typeId", loginResults.getData().getTypeId());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("group", loginResults.getData().getGroup());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("mobileMAC", loginResults.getData().getMobileMAC());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("refreshToken", loginResults.getData().getRefreshToken());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("issuedTime", loginResults.getData().getIssuedTime());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("expiredTime", loginResults.getData().getExpiredTime());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("accessToken", loginResults.getData().getAccessToken());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("headImgUrl", loginResults.getData().getHeadImgUrl());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("typeName", loginResults.getData().getTypeName());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("realName", loginResults.getData().getRealName());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("gender", loginResults.getData().getGender());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("nickName", loginResults.getData().getNickName());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("idCardNo", loginResults.getData().getIdCardNo());
        PreferenceHelper.getInstance(MyApplication.getAppContext()).put("inviterToken", loginResults.getData().getInviterToken());
    }
}
