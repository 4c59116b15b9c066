/*
 * Requests a page of the user's lottery records of the given type, at PAGE_SIZE items a page. The
 * whole results and the requested page go to the fragment's showData. A non-200 code shows the
 * server's message through showError, and a failed request shows the exception message there.
 */
package com.galbeto.auction.presenter.lottery;

import com.galbeto.auction.model.LotteryRecordResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.fragment.lottery.LotteryRecordBaseFragment;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Loads one page of the user's lottery records of one type (0 all, 1 running, 2 drawn).
 */
public class LotteryRecordPresenter extends BasePresenter<LotteryRecordBaseFragment> {
    private static final int PAGE_SIZE = 10;

    /**
     * type is sent to the server unchanged; page is final so the answer is matched to the page
     * that asked for it.
     */
    public void loadRecords(final int page, int type) {
        ApiClient.getMainApi().getLotteryRecords(page, PAGE_SIZE, type)
                .compose(HttpUtil.<LotteryRecordResults>getScheduler())
                .compose(getView().<LotteryRecordResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<LotteryRecordResults>() {
                    @Override
                    public void onNext(LotteryRecordResults results) {
                        if (results.getCode() == 200) {
                            // The whole results object is passed on, not only its data.
                            getView().showData(page, results);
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
