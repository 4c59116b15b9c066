/*
 * Requests one page of past sessions for a status and type, and passes the whole results and the
 * requested page to BaseHistoryFragment.showHistory. A non-200 code shows the server's message
 * through showError, and a failed request shows the exception message there.
 */
package com.galbeto.auction.presenter.preview;

import com.galbeto.auction.model.HistoryListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.fragment.preview.BaseHistoryFragment;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Presenter of one history tab: past sessions of one type, one session a page.
 */
public class HistoryPresenter extends BasePresenter<BaseHistoryFragment> {

    /** page is 1-based; status and type are passed to the server as given. */
    public void getHistoryList(final int page, int status, int type) {
        ApiClient.getMainApi()
                .getHistoryList(page, status, type)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        HistoryListResults results = (HistoryListResults) o;
                        // Only code 200 counts; with any other code the page is not shown and the
                        // message goes to showError.
                        if (results.getCode() == 200) {
                            // Results come first and page second here, the reverse of the order
                            // used by the other paged views.
                            getView().showHistory(results, page);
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
