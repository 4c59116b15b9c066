/*
 * Loads a preview item's detail and bid records, places bids and toggles the follow, each answer
 * going to PreviewAuctionDetailsActivity. Every callback checks released and drops the answer once
 * release() has been called. A successful follow reloads the detail of the item last given to
 * loadDetails, and that detail sets the follow state. Bid answers go to onBidResult, bid-record
 * failures are ignored, and other failures become a toast through the view delegate.
 */
package com.galbeto.auction.presenter.previewauction;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.PaidRecordResults;
import com.galbeto.auction.model.PreviewAutionDetailsResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.previewauction.PreviewAuctionDetailsActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

/**
 * Presenter of a preview item's detail: the detail, its bid records, bids and follows. After
 * release() no answer reaches the view any more.
 */
public class PreviewAuctionPresenter2 extends BasePresenter<PreviewAuctionDetailsActivity> {
    /**
     * Set only by release() and never cleared, so a released presenter stays silent for every
     * request, including ones still running.
     */
    private boolean released;
    /** The item of the last loadDetails, reloaded after a follow. */
    private long itemId;

    public void loadDetails(final long auctionItemId) {
        // Stored before the request is sent, so a later follow reloads this item even if this load
        // fails.
        itemId = auctionItemId;
        ApiClient.getMainApi()
                .getPreviewItemDetail(auctionItemId)
                .compose(HttpUtil.<PreviewAutionDetailsResults>getApiTransformer())
                .compose(HttpUtil.<PreviewAutionDetailsResults>getScheduler())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        PreviewAutionDetailsResults results = (PreviewAutionDetailsResults) o;
                        if (released) return;
                        if (results.getCode() == 200 && results.getData() != null) {
                            getView().showDetails(results);
                            // The follow button's state comes from the detail's isAttention, which
                            // is how a follow toggle shows up after the reload.
                            getView().setAttentionSelected(results.getData().isAttention());
                        } else {
                            getView().getViewDelegate().showToast(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        if (!released) getView().getViewDelegate().showToast(e.getMessage());
                    }
                });
    }

    public void loadPaidRecord(long auctionItemId) {
        ApiClient.getMainApi()
                .getBidInfo(auctionItemId)
                .compose(HttpUtil.<PaidRecordResults>getApiTransformer())
                .compose(HttpUtil.<PaidRecordResults>getScheduler())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        PaidRecordResults results = (PaidRecordResults) o;
                        // Records are shown only for a 200 answer with data; any other answer
                        // leaves the view unchanged.
                        if (!released && results.getCode() == 200 && results.getData() != null) {
                            getView().showPaidRecord(results);
                        }
                    }

                    // A failed record load is dropped silently, so the screen stays without
                    // records.
                    @Override
                    protected void onFail(ApiException e) {
                    }
                });
    }

    /** A bid of price (in fen); the answer, accepted or refused, reaches onBidResult. */
    public void bid(String biddableToken, String itemToken, long price) {
        ApiClient.getMainApi()
                .placeBid(biddableToken, itemToken, price)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        BaseResults results = (BaseResults) o;
                        // A 200 answer gives onBidResult the fixed success text, and any other
                        // code passes the server's message, so the view gets one string either
                        // way.
                        if (!released) getView().onBidResult(results.getCode() == 200 ? "出价成功" : results.getMsg());
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        if (!released) getView().onBidResult(e.getMessage());
                    }
                });
    }

    /** Follows the item, or unfollows it when followed; the detail is reloaded to show it. */
    public void toggleAttention(String accessToken, final String itemToken) {
        // itemToken must be a decimal number, since Long.parseLong throws NumberFormatException
        // before any request is made; throttleFirst keeps only the first answer in any two-second
        // window.
        ApiClient.getMainApi()
                .addFollow(Long.parseLong(itemToken))
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        BaseResults results = (BaseResults) o;
                        if (released) return;
                        if (results.getCode() == 200) {
                            // Reloads itemId, the item of the last loadDetails, rather than
                            // itemToken; the fresh detail then resets the follow button.
                            loadDetails(itemId);
                        } else {
                            getView().getViewDelegate().showToast(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        if (!released) getView().getViewDelegate().showToast(e.getMessage());
                    }
                });
    }

    public void release() {
        // From now on no callback reaches the view, though requests already sent still complete.
        released = true;
    }
}
