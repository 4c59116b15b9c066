/*
 * Requests one page of the lottery list at the fixed size PAGE_SIZE. It passes the data, tagged
 * with the requested page, to LotteryActivity.showLotteryData. A non-200 code and a failed request
 * both end in showError.
 */
package com.galbeto.auction.presenter.lottery;

import com.galbeto.auction.model.LotteryResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.lottery.LotteryActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Loads one page of lottery items, with the user's entertainment-points balance, for
 * LotteryActivity.
 */
public class LotteryPresenter extends BasePresenter<LotteryActivity> {
    /**
     * Page size sent with every getLotteryList request, so changing it changes how many items each
     * page asks for.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * page is final so the callback reports the page that was requested, even if the view has
     * asked for another page since.
     */
    public void loadLottery(final int page) {
        ApiClient.getMainApi().getLotteryList(page, PAGE_SIZE)
                .compose(HttpUtil.<LotteryResults>getScheduler())
                .compose(getView().<LotteryResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<LotteryResults>() {
                    @Override
                    public void onNext(LotteryResults results) {
                        if (results.getCode() == 200) {
                            getView().showLotteryData(page, results.getData());
                        } else {
                            getView().showError(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
