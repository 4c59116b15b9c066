/*
 * Loads the three parts of the home tab for Tab1Fragment: the main item list, the live auction
 * info and the banner list. Each public method builds one request from ApiClient.getMainApi(),
 * runs it through HttpUtil's api transformer and scheduler and the fragment's bindToLifecycle
 * transformer, then hands the cast result to an inner handler. A code of 200 goes to a show method
 * on the view, and any other code or an ApiException goes to a failure method. The presenter
 * stores nothing between calls, so the three loads can be called independently and in any order.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.LiveInfoResults;
import com.galbeto.auction.model.MainBannerResults;
import com.galbeto.auction.model.MainInfoResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.fragment.Tab1Fragment;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

import java.util.concurrent.TimeUnit;

public class HomePresenter extends BasePresenter<Tab1Fragment> {

    /**
     * throttleFirst(1, SECONDS) passes the first emission and drops any others that arrive in the
     * following second. The handler treats only code 200 as success. For example, a result with
     * code 500 sends its msg to onHotLoadFailed, the same method that gets the exception message
     * from onFail.
     */
    public void loadMainInfo() {

        ApiClient.getMainApi().getMainPage()
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        MainInfoResults mainInfoResults = (MainInfoResults) object;
                        handleMainInfoResults(mainInfoResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().onHotLoadFailed(e.getMessage());
                    }

                    public void handleMainInfoResults(MainInfoResults mainInfoResults) {
                        if (mainInfoResults.getCode() == 200) {
                            getView().showHotItems(mainInfoResults.getData());
                        } else {
                            getView().onHotLoadFailed(mainInfoResults.getMsg());
                        }
                    }
                });
    }

    /**
     * Works like loadMainInfo, but with a two-second throttle window, and showLiveInfo gets the
     * whole LiveInfoResults rather than just its data. Both coded and thrown failures go to
     * onHotLoadFailed, so the fragment cannot tell them apart from main-page failures by the
     * callback alone.
     */
    public void loadLiveInfo() {
        ApiClient.getMainApi().getLiveAuctionId()
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        LiveInfoResults liveInfoResults = (LiveInfoResults) object;
                        handleLiveInfoResults(liveInfoResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().onHotLoadFailed(e.getMessage());
                    }

                    public void handleLiveInfoResults(LiveInfoResults liveInfoResults) {
                        if (liveInfoResults.getCode() == 200) {
                            getView().showLiveInfo(liveInfoResults);
                        } else {
                            getView().onHotLoadFailed(liveInfoResults.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载首页Banner数据
     */
    public void loadMainBanner() {
        // There is no throttle step here. Success needs three things at once: code 200, a non-null
        // dtolist and at least one entry in it. A 200 answer with an empty list still falls back
        // to loadCachedBanners, as does any ApiException, so the fragment shows cached banners
        // whenever no fresh ones arrive.
        ApiClient.getMainApi().getBannerList()
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        MainBannerResults mainBannerResults = (MainBannerResults) object;
                        handleMainBannerResults(mainBannerResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().loadCachedBanners();
                    }

                    public void handleMainBannerResults(MainBannerResults mainBannerResults) {
                        if (mainBannerResults.getCode() == 200 && mainBannerResults.getData().getDtolist() != null && mainBannerResults.getData().getDtolist().size() > 0) {
                            getView().showBanners(mainBannerResults);
                        } else {
                            getView().loadCachedBanners();
                        }
                    }
                });
    }

}
