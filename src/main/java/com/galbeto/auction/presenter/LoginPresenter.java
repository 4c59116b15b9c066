/*
 * Handles sign-in and account setup for the login screen: sending SMS codes, logging in by
 * password or SMS code, registering, submitting a push registration id with retries, and saving
 * the logged-in user's data to preferences. Both login variants build their own request and pass
 * it to one private login method, and register follows the same pattern. On code 200, each of
 * these stores the response through saveLoginInfo before telling the view it succeeded. login and
 * register are not composed with the view's bindToLifecycle, unlike sendVcode, and
 * setRegistrationId never touches the view and only logs its outcome.
 */
package com.galbeto.auction.presenter;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.reactivestreams.Publisher;

import com.galbeto.auction.MyApplication;
import com.galbeto.auction.model.CommenResults;
import com.galbeto.auction.model.LoginResults;
import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.login.LoginActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.cache.PreferenceHelper;

import java.util.concurrent.TimeUnit;

/**
 * Description: 登录界面的Presenter
 */

public class LoginPresenter extends BasePresenter<LoginActivity> {
    /**
     * 发送短信验证码
     *
     * @param mobile 手机号
     */
    public void sendVcode(final String mobile) {
        // throttleFirst(60, SECONDS) forwards the first emission and drops any further ones within
        // 60 seconds. The whole VcodeResults, not just its data, goes to onVcodeSuccess.
        ApiClient.getMainApi()
                .getVerificationCode(mobile)
                .throttleFirst(60, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleVcode((VcodeResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleVcode(VcodeResults vcodeResults) {
                        if (vcodeResults.getCode() == 200) {
                            getView().onVcodeSuccess(vcodeResults);
                        } else {
                            getView().showError(vcodeResults.getMsg());
                        }
                    }
                });

    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     * @param mobileMAC     手机
     * @param location  位置
     */
    public void loginByPwd(String username, String password, String mobileMAC, String location) {
        // Both login paths only build the request and leave throttling, scheduling and result
        // handling to login, so they behave the same after the call.
        login(ApiClient.getMainApi().loginByPassword(username, password, mobileMAC, location));
    }

    /**
     * 短信验证码登录
     */
    public void loginByCode(String mobile, String code, String smsToken, String mobileMAC, String location) {
        login(ApiClient.getMainApi().loginByMobile(mobile, code, smsToken, mobileMAC, location));
    }

    /**
     * Accepts any Flowable<LoginResults>. ApiException failures and non-200 codes both go to
     * onLoginError, carrying the exception message or the server message respectively.
     */
    private void login(Flowable<LoginResults> request) {
        request
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleLogin((LoginResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().onLoginError(e.getMessage());
                    }

                    public void handleLogin(LoginResults loginResults) {

                        if (loginResults.getCode() == 200) {
                            // Saving comes before onLoginSuccess, so the stored userId,
                            // accessToken and other fields are already written when the view
                            // reacts.
                            saveLoginInfo(loginResults);
                            getView().onLoginSuccess();
                        } else {
                            getView().onLoginError(loginResults.getMsg());
                        }
                    }
                });
    }

    /**
     * 注册
     *
     * @param username 用户名
     * @param password 密码
     * @param code     短信验证码
     * @param inviter  邀请码
     * @param mobileMAC     手机
     */
    public void register(String username, String password, String code, String inviter, String mobileMAC) {
        // Registration answers with LoginResults. On code 200 it saves the data and calls
        // onLoginSuccess exactly as login does, but failures go to showError instead of
        // onLoginError.
        ApiClient.getMainApi()
                .register(username, password, code, inviter)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleLogin((LoginResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleLogin(LoginResults loginResults) {

                        if (loginResults.getCode() == 200) {
                            saveLoginInfo(loginResults);
                            getView().onLoginSuccess();
                        } else {
                            getView().showError(loginResults.getMsg());
                        }
                    }
                });
    }

    /**
     * 提交推送 Registration Id，每3秒尝试一次，最多5次
     *
     * @param registrationId id
     */
    public void setRegistrationId(final String registrationId) {
        // interval emits at 3, 6, 9, 12 and 15 seconds, and take(5) stops after the fifth tick, so
        // at most five requests are made. Each tick maps to a fresh registerNotification call
        // through flatMap, so a slow request can overlap the next one.
        Flowable.interval(3, TimeUnit.SECONDS)
                .take(5)
                .flatMap(new Function<Long, Publisher<CommenResults>>() {
                    @Override
                    public Publisher<CommenResults> apply(Long aLong) throws Exception {
                        return ApiClient.getMainApi()
                                .registerNotification(registrationId);
                    }
                })
                .takeUntil(new Predicate<CommenResults>() {
                    @Override
                    public boolean test(CommenResults commenResults) throws Exception {
                        return commenResults.getCode() == 200;
                    }
                })
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleRegistration((CommenResults) o);
                    }

                    // An error from any single request terminates the whole flatMap stream, so no
                    // later attempts are made after the first failure.
                    @Override
                    protected void onFail(ApiException e) {
                        Log.d("提交Registration", "[MyReceiver] 提交Registration Id 失败: " + e.getMessage());
                    }

                    public void handleRegistration(CommenResults commenResults) {
                        Log.d("提交Registration", "[MyReceiver] 提交Registration Id 成功: " + registrationId + commenResults.getMsg());
                    }
                });
    }

    /**
     * 保存登录信息
     */
    public void saveLoginInfo(LoginResults loginResults) {
        // Writes 17 fields of getData() under fixed string keys, fetching the PreferenceHelper
        // instance for each put. A response with null data throws on this first line, before
        // anything is stored.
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
