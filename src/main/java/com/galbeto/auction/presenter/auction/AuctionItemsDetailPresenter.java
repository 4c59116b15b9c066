package com.galbeto.auction.presenter.auction;

import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;

import com.galbeto.auction.model.AutionDetailResults;
import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.PaidRecordResults;
import com.galbeto.auction.model.PreviewDetailResults;
import com.galbeto.auction.model.RemindSetResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.auction.AuctionItemsDetailActivity;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

import java.util.concurrent.TimeUnit;

/**
 * Presenter of an auction item's detail (the newer twin of ShopDetailPrePresenter): the detail
 * with its bid records, bids, start reminders and follows. A failure reaches the view through
 * showMessage; a bid or follow that went through reloads the detail (reloadWithMessage).
 */
public class AuctionItemsDetailPresenter extends BasePresenter<AuctionItemsDetailActivity> {

    /**
     * The item detail and its bid records, paired: the records are shown after the detail, and
     * only when both succeeded.
     */
    public void getDetail(long auctionItemId) {
        Flowable.zip(
                ApiClient.getMainApi().getAuctionItemDetail(auctionItemId).compose(HttpUtil.getApiTransformer()),
                ApiClient.getMainApi().getBidInfo(auctionItemId).compose(HttpUtil.getApiTransformer()),
                new BiFunction<AutionDetailResults, PaidRecordResults, PreviewDetailResults>() {
                    @Override
                    public PreviewDetailResults apply(AutionDetailResults detail, PaidRecordResults records) {
                        return new PreviewDetailResults(detail, records);
                    }
                })
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        PreviewDetailResults results = (PreviewDetailResults) o;
                        if (results.autionDetailResults.getCode() == 200) {
                            getView().showDetail(results.autionDetailResults);
                            if (results.paidRecordResults.getCode() == 200) {
                                getView().showPaidRecords(results.paidRecordResults);
                            }
                        } else {
                            String msg = results.autionDetailResults.getMsg();
                            getView().showMessage(TextUtils.isEmpty(msg) ? "请求异常！" : msg);
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }
                });
    }

    /** A bid of price (in fen) on the item; the server checks it against the current price. */
    public void bid(String biddableToken, String itemToken, long price) {
        subscribeReload(ApiClient.getMainApi().placeBid(biddableToken, itemToken, price));
    }

    /** remind: 1 sets the start reminder, 0 removes it. */
    public void setRemind(int remind, String itemToken) {
        ApiClient.getMainApi()
                .setLiveRemind(remind, itemToken)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        RemindSetResults results = (RemindSetResults) o;
                        if (results.getCode() == 200) {
                            getView().onRemindSetSuccess(results);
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

    /**
     * Follows the item, or unfollows it when it is followed; the access token goes in the request
     * header like every call's.
     */
    public void toggleAttention(String accessToken, String itemToken) {
        subscribeReload(ApiClient.getMainApi().addFollow(Long.parseLong(itemToken))
                .throttleFirst(2, TimeUnit.SECONDS));
    }

    private void subscribeReload(Flowable<? extends BaseResults> request) {
        request.compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        BaseResults results = (BaseResults) o;
                        if (results.getCode() == 200) {
                            getView().reloadWithMessage(results.getMsg());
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
