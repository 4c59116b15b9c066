/*
 * Both public methods send the same getPreviewAuctionItems request for a session, category and
 * page. They differ only in where a good answer goes: the detail flag picks the view's
 * onDataLoaded over showItems. A non-200 answer, an answer without data and a failed request all
 * go to showError. Nothing is delivered once getView() returns null.
 */
package com.galbeto.auction.presenter.previewauction;

import com.galbeto.auction.model.PreviewAuctionResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.presenter.view.AuctionView;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Flowable;

/**
 * One preview session: its header, categories and the items of one category, page by page.
 */
public class PreviewAuctionPresenter extends BasePresenter<AuctionView<PreviewAuctionResults>> {

    /** The whole session page for the session screen (header, categories, first items). */
    public void loadAuctionDetail(int cateId, int page, long auctionId) {
        load(cateId, page, auctionId, true);
    }

    /** The items of one category for a category tab. */
    public void loadItems(int cateId, int page, long auctionId) {
        load(cateId, page, auctionId, false);
    }

    private void load(int cateId, final int page, long auctionId, final boolean detail) {
        Flowable<PreviewAuctionResults> flow = ApiClient.getMainApi()
                .getPreviewAuctionItems(auctionId, cateId, page)
                .compose(HttpUtil.<PreviewAuctionResults>getApiTransformer())
                .compose(HttpUtil.<PreviewAuctionResults>getScheduler());
        // The view may return no lifecycle transformer; then the stream is subscribed unbound, and
        // only the null checks below keep answers away from a missing view.
        LifecycleTransformer<PreviewAuctionResults> lifecycle = getView().lifecycleProvider();
        if (lifecycle != null)
            flow = flow.compose(lifecycle);
        flow.subscribe(new ResultSubscriber() {
            @Override
            public void onNext(Object o) {
                PreviewAuctionResults results = (PreviewAuctionResults) o;
                // The view can be gone by the time the answer arrives, so this check comes before
                // any use of getView.
                if (getView() == null)
                    return;
                if (results.getCode() != 200 || results.getData() == null) {
                    getView().showError(results.getMsg());
                } else if (detail) {
                    // e.g. loadAuctionDetail(3, 1, id) ends here with page 1, while loadItems(3,
                    // 2, id) ends in showItems with page 2.
                    getView().onDataLoaded(page, results);
                } else {
                    getView().showItems(page, results);
                }
            }

            @Override
            protected void onFail(ApiException e) {
                if (getView() != null)
                    getView().showError(e.getMessage());
            }
        });
    }
}
