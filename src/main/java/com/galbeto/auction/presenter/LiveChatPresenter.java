/*
 * Drives the live-auction chat fragment: loading live info, placing a bid, creating and cancelling
 * a proxy bid, reading proxy-bid and deposit status, and creating a deposit bill before payment.
 * Each method builds one request from ApiClient.getMainApi() and applies the shared scheduler and
 * API transformers and the fragment's bindToLifecycle. It then subscribes a ResultSubscriber whose
 * handler calls a success method on the fragment for code 200 and showError with the server
 * message otherwise. The methods keep no state of their own; values needed later, such as the
 * proxy id, are handed to the fragment rather than stored here.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.BidingResults;
import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.model.DepositeStatusResults;
import com.galbeto.auction.model.LiveResults;
import com.galbeto.auction.model.PaymentNoResults;
import com.galbeto.auction.model.ProrxyBidStatusResults;
import com.galbeto.auction.model.ProxyBidResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.fragment.live.EaseChatFragment;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import java.util.concurrent.TimeUnit;

/**
 * Description: 直播界面的Presenter
 */

public class LiveChatPresenter extends BasePresenter<EaseChatFragment> {

    /**
     * 获取直播信息
     * @param liveId 直播ID
     */
    public void loadLiveInfo(final String liveId) {
        // ScreenUtils.resolution is read when this method runs, so the request sends whatever
        // value that static field holds at that moment.
        ApiClient.getMainApi()
                .getLiveInfo(liveId, ScreenUtils.resolution)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleLiveInfo((LiveResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    // Code 200 hands getData() to onLiveLoaded; any other code shows getMsg() as
                    // an error, so onLiveLoaded is only reached with data from a code-200
                    // response.
                    public void handleLiveInfo(LiveResults liveResults) {
                        if (liveResults.getCode() == 200) {
                            getView().onLiveLoaded(liveResults.getData());
                        } else {
                            getView().showError(liveResults.getMsg());
                        }
                    }
                });
    }

    /**
     * 竞拍
     * @param liveId 直播ID
     * @param userId 用户ID
     * @param price 竞拍价
     */
    public void bidLive(final String liveId, String userId, final long price) {
        // throttleFirst(2, SECONDS) forwards the first emission and drops others arriving within
        // two seconds of it. price is sent unchanged as a long, with no conversion in this method.
        ApiClient.getMainApi()
                .placeBid(liveId, userId, price)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleBid((BidingResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    // A successful bid only shows the server's message through showMessage; no
                    // other field of the response is passed on to the fragment.
                    public void handleBid(BidingResults bidingResults) {
                        if (bidingResults.getCode() == 200) {
                            getView().showMessage(bidingResults.getMsg());
                        } else {
                            getView().showError(bidingResults.getMsg());
                        }
                    }
                });
    }

    /**
     * 设置代理竞拍
     * @param liveId 代理竞拍直播ID
     * @param userId 用户ID
     * @param price 代理竞拍的最高价
     */
    public void proxyBidLive(final String liveId, String userId, final long price) {
        // price is captured final because the success handler passes this same value back to
        // startProxyBid; the response supplies only the message and the proxy id.
        ApiClient.getMainApi()
                .createProxyBid(liveId, userId, price)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleProxyBid((ProxyBidResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleProxyBid(ProxyBidResults proxyBidResults) {
                        if (proxyBidResults.getCode() == 200) {
                            // On code 200 getData() must be non-null, or getProxyId() throws
                            // inside the subscriber. Example: a proxy ceiling of 5000 that
                            // succeeds yields startProxyBid(msg, idFromServer, 5000).
                            getView().startProxyBid(proxyBidResults.getMsg(), proxyBidResults.getData().getProxyId(), price);
                        } else {
                            getView().showError(proxyBidResults.getMsg());
                        }
                    }
                });
    }

    /**
     * 取消代理竞拍
     * @param proxyId 代理竞拍ID
     */
    public void cancelBid(final long proxyId) {
        // Takes a proxy id such as the one delivered to startProxyBid. The same 2-second
        // throttleFirst applies, and success reports only the message to onEntrustCancelled.
        ApiClient.getMainApi().cancelProxyBid(proxyId)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleCancel((CommenBooleanResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleCancel(CommenBooleanResults commenBooleanResults) {
                        if (commenBooleanResults.getCode() == 200) {
                            getView().onEntrustCancelled(commenBooleanResults.getMsg());
                        } else {
                            getView().showError(commenBooleanResults.getMsg());
                        }
                    }
                });

    }

    /**
     * 加载该代理竞拍ID下的竞拍状态
     * @param proxyId 代理竞拍ID
     */
    public void loadProxyBidStatus(final long proxyId) {
        // Unlike the bid and cancel requests, this chain has no throttleFirst. On code 200 the
        // status data goes to onProxyBidStatus.
        ApiClient.getMainApi().getProxyBidStatus(proxyId)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleProxyBidStatus((ProrxyBidStatusResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleProxyBidStatus(ProrxyBidStatusResults prorxyBidStatusResults) {
                        if (prorxyBidStatusResults.getCode() == 200) {
                            getView().onProxyBidStatus(prorxyBidStatusResults.getData());
                        } else {
                            getView().showError(prorxyBidStatusResults.getMsg());
                        }
                    }
                });

    }

    /**
     * 加载保证金
     * @param liveId 直播ID
     */
    public void loadDepositStatus(final String liveId) {
        // Deposit status uses the same 2-second throttleFirst as the bid calls. On code 200
        // getData() goes to onDepositStatus unchanged.
        ApiClient.getMainApi().getDepositeStatus(liveId)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleDepositStatus((DepositeStatusResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleDepositStatus(DepositeStatusResults depositeStatusResults) {
                        if (depositeStatusResults.getCode() == 200) {
                            getView().onDepositStatus(depositeStatusResults.getData());
                        } else {
                            getView().showError(depositeStatusResults.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取支付流水号
     * @param liveId 直播ID
     */
    public void loadPaymentNo(final String liveId) {
        // Creates a deposit bill and, on code 200, opens the payment page with its payment number.
        // Like getProxyBidStatus it has no throttleFirst, and a success response with null data
        // would throw when reading getPaymentNo().
        ApiClient.getMainApi().createDepositeBill(liveId)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handlePaymentNo((PaymentNoResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handlePaymentNo(PaymentNoResults paymentNoResults) {
                        if (paymentNoResults.getCode() == 200) {
                            getView().openPayPage(paymentNoResults.getData().getPaymentNo());
                        } else {
                            getView().showError(paymentNoResults.getMsg());
                        }
                    }
                });
    }

}
