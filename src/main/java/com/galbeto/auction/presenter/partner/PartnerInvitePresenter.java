/*
 * Loads the invite list for one partner token and type, PAGE_SIZE items a page, into
 * RecommendBaseFragment. refreshInviteList is the same request fixed at page 1. A 200 answer goes
 * whole to showResults with the requested page, and anything else goes to showError.
 */
package com.galbeto.auction.presenter.partner;

import com.galbeto.auction.model.PartnerInviteListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.fragment.recommend.RecommendBaseFragment;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Loads the partner's invite list of one type, a page at a time, for RecommendBaseFragment.
 */
public class PartnerInvitePresenter extends BasePresenter<RecommendBaseFragment> {
    private static final int PAGE_SIZE = 10;

    public void refreshInviteList(String partnerToken, int type) {
        // Pages start at 1, so a refresh asks for the first page again.
        loadInviteList(partnerToken, 1, type);
    }

    public void loadInviteList(String partnerToken, final int page, int type) {
        // partnerToken and type are sent as given; page is final so showResults receives the page
        // that was asked for.
        ApiClient.getMainApi().getPartnerInviteList(partnerToken, page, PAGE_SIZE, type)
                .compose(HttpUtil.<PartnerInviteListResults>getScheduler())
                .compose(getView().<PartnerInviteListResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<PartnerInviteListResults>() {
                    @Override
                    public void onNext(PartnerInviteListResults results) {
                        if (results.getCode() == 200) {
                            getView().showResults(page, results);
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
