/*
 * Loads the data shown on Tab4Fragment: user info, a refreshed login and order counts, each as its
 * own request. Every response with code 200 passes its payload to a view update method; any other
 * code, and any failure, goes to showMessage as text.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.MyApplication;
import com.galbeto.auction.model.LoginResults;
import com.galbeto.auction.model.StateOrderCountResults;
import com.galbeto.auction.model.UserInfoResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.fragment.Tab4Fragment;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

import java.util.concurrent.TimeUnit;

/**
 * 我的P
 */
public class MinePresenter extends BasePresenter<Tab4Fragment> {

    public void loadUserInfo() {
        // No throttle here, unlike loadOrderCount; the API transformer is composed before the
        // scheduler, then the lifecycle binding.
        ApiClient.getMainApi()
                .getUserInfo()
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<UserInfoResults>() {
                    @Override
                    public void onNext(UserInfoResults result) {
                        if (result.getCode() == 200) {
                            // Only the data part goes to the view, not the whole response.
                            getView().updateUserInfo(result.getData());
                        } else {
                            getView().showMessage(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }
                });
    }

    public void refreshLogin() {
        // Both tokens default to an empty string when nothing is stored, and the request is still
        // sent with them.
        String accessToken = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("accessToken", "");
        String refreshToken = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("refreshToken", "");
        // TokenProxy sends the same value "1" in its own refresh request.
        String refresh = "1";
        ApiClient.getMainApi()
                .refreshToken(accessToken, refreshToken,refresh)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<LoginResults>() {
                    @Override
                    public void onNext(LoginResults result) {
                        if (result.getCode() == 200) {
                            // This method writes nothing to preferences; the whole LoginResults
                            // goes to saveLoginInfo, so any storing of the new tokens is left to
                            // the view.
                            getView().saveLoginInfo(result);
                        } else {
                            // A refused refresh is only shown as a message; TokenExpiredListener
                            // is not called from here.
                            getView().showMessage(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }
                });
    }

    /**
     * The value given to throttleFirst is 1 second here, not 2. The whole StateOrderCountResults
     * goes to the view, not only its data.
     */
    public void loadOrderCount() {
        // throttleFirst drops any item from this stream that follows an emitted one within 1
        // second.
        ApiClient.getMainApi()
                .getOrderStatusCount()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<StateOrderCountResults>() {
                    @Override
                    public void onNext(StateOrderCountResults result) {
                        if (result.getCode() == 200) {
                            getView().updateOrderCount(result);
                        } else {
                            getView().showMessage(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // As in the other methods, failures use showMessage, the same path as a
                        // non-200 code.
                        getView().showMessage(e.getMessage());
                    }
                });
    }
}
