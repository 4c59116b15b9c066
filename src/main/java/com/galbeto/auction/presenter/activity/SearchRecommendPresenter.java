/*
 * Searches a partner's invitees by phone number, ten results a page, for SearchRecommendActivity.
 * search always starts at page 1, and searchPage fetches any given page. Both report the requested
 * page with the results, or the message on a non-200 code or failed request. Requests are bound to
 * the activity's lifecycle.
 */
package com.galbeto.auction.presenter.activity;

import com.galbeto.auction.model.PartnerInviteListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.share.SearchRecommendActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Searches the partner's invitees by phone for SearchRecommendActivity.
 */
public class SearchRecommendPresenter extends BasePresenter<SearchRecommendActivity> {
    /**
     * Fixed page size sent with every search request.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * A new search always begins at page 1 by going through searchPage.
     */
    public void search(String partnerToken, long phone) {
        searchPage(partnerToken, phone, 1);
    }

    /**
     * phone is a long and is sent as its decimal string, e.g. 12345 becomes "12345"; page is final
     * so the callback can pass it back.
     */
    public void searchPage(String partnerToken, long phone, final int page) {
        ApiClient.getMainApi().searchPartnerInvite(partnerToken, String.valueOf(phone), page, PAGE_SIZE)
                .compose(HttpUtil.<PartnerInviteListResults>getScheduler())
                .compose(getView().<PartnerInviteListResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<PartnerInviteListResults>() {
                    @Override
                    public void onNext(PartnerInviteListResults results) {
                        if (results.getCode() == 200) {
                            // The requested page goes back to the view together with the whole
                            // results object.
                            getView().showResults(page, results);
                        } else {
                            getView().showMessage(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }
                });
    }
}
