/*
 * Loads pages of the invite list for RecommendActivity through loadInvitePage, which refreshList
 * and loadMore call with a fixed size of 10. A code 200 result goes to showInviteList together
 * with its page. Any other code, and any ApiException, reaches the view through showMessage.
 */
package com.galbeto.auction.presenter2;

import com.galbeto.auction.model.InviteListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.share.RecommendActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

public class RecommendPresenter extends BasePresenter<RecommendActivity> {
    /**
     * page travels with the result to showInviteList so the view can place the data.
     */
    public void loadInvitePage(final int page, int size) {
        // page is final so the anonymous subscriber can still read it when the response arrives.
        ApiClient.getMainApi()
                .getInviteList(page, size)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().<InviteListResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<InviteListResults>() {
                    @Override
                    public void onNext(InviteListResults resultData) {
                        if (resultData.getCode() == 200) {
                            getView().showInviteList(page, resultData);
                        } else {
                            getView().showMessage(resultData.getMsg());
                        }

                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }
                });

    }

    /*
        获取首页数据
     */
    public void refreshList() {
        // The first page is 1 and the size is 10, the same literal as loadMore.
        final int DEFAULT_PAGE_SIZE = 10;
        loadInvitePage(1, DEFAULT_PAGE_SIZE);
    }

    public void loadMore(final int page) {
        final int DEFAULT_PAGE_SIZE = 10;
        // loadMore takes the page number from the caller, which has to count the pages already
        // loaded, while refreshList always restarts at page 1.
        loadInvitePage(page, DEFAULT_PAGE_SIZE);
    }

}
