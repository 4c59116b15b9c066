/*
 * Drives a payment screen: it loads the payable items with a balance, verifies the pay password,
 * pays the returned cash, point or recreation tokens, can hand the rest to an external channel,
 * and polls until the server reports the payment as made. The verifyPayPassword result picks among
 * payWithWallet, payByChannel and payCombined, and payCombined in turn calls processWalletPayment,
 * payWithCash or zipWalletPayments. Outcomes reach the view as onPaySuccess, onPayConfirmed,
 * startPay, openPayUrl or onPayFailed. The boolean of onPayFailed is true for combined-payment
 * results, poll failures, fastunion failures and channel payments that follow a point payment, and
 * false for the rest.
 */
package com.galbeto.auction.presenter;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.galbeto.auction.model.AlletPayResult;
import com.galbeto.auction.model.CommenLongResults;
import com.galbeto.auction.model.FastunionPayResults;
import com.galbeto.auction.model.PayItemAndWalletBalanceResult;
import com.galbeto.auction.model.PayItemResults;
import com.galbeto.auction.model.PayResults;
import com.galbeto.auction.model.VerifyPayPwdResults;
import com.galbeto.auction.model.WalletPayResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

import java.util.concurrent.TimeUnit;

public class PayPresenter extends BasePresenter<PayActivity> {
    /**
     * Pays a recreation token through applyRecreationPayment; a non-200 code and a transport
     * failure both report with false.
     */
    public void payWithWallet(String paymentNo) {
        ApiClient.getMainApi()
                .applyRecreationPayment(paymentNo)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleWalletResult((WalletPayResults) t);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().onPayFailed(e.getMessage(), false);
                    }

                    public void handleWalletResult(WalletPayResults results) {
                        if (results.getCode() == 200) {
                            getView().onPaySuccess(results.getMsg());
                        } else {
                            getView().onPayFailed(results.getMsg(), false);
                        }
                    }
                });
    }

    /**
     * Pays the point token through applyIntegralPayment; token, amount and channel are used only
     * after that succeeds, to start a second payment through a channel.
     */
    public void processWalletPayment(final String walletPaymentNo, final String token, final long amount, final String channel) {
        ApiClient.getMainApi()
                .applyIntegralPayment(walletPaymentNo)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleWalletResult((WalletPayResults) t);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().onPayFailed(e.getMessage(), false);
                    }

                    public void handleWalletResult(WalletPayResults results) {

                        if (results.getCode() == 200) {
                                // A null token ends the flow here with onPaySuccess; otherwise
                                // payByChannel runs with terminalPayment true, while failures of
                                // the point payment itself pass false.
                                if(token == null){
                                    getView().onPaySuccess(results.getMsg());
                                }else{
                                    payByChannel(token, amount, channel,true);
                                }
                        } else {
                            getView().onPayFailed(results.getMsg(), false);
                        }
                    }
                });
    }

    public void payCombined(String cashPaymentNo, String walletPaymentNo, final String token, final long amount, final String channel) {
        // Chooses by which payment numbers are null: with neither, a fixed success message is
        // shown and no request is sent; with only the point number, processWalletPayment runs and
        // uses token, amount and channel; with only the cash number, payWithCash runs; with both,
        // the two are paid together and token, amount and channel are ignored.
        if (cashPaymentNo == null && walletPaymentNo == null) {
                getView().onPaySuccess("支付成功！");
        } else if (cashPaymentNo == null) {
            processWalletPayment(walletPaymentNo, token, amount, channel);
        } else if (walletPaymentNo == null) {
            payWithCash(cashPaymentNo);
        } else {
            zipWalletPayments(cashPaymentNo, walletPaymentNo)
                    .subscribe(new ResultSubscriber() {
                        @Override
                        public void onNext(Object t) {
                            handleAllet((AlletPayResult) t);
                        }

                        public void handleAllet(AlletPayResult t) {
                            // walletPayResults1 holds the cash result and walletPayResults2 the
                            // point result, as paired in zipWalletPayments. Both 200 reports
                            // success with the cash message; cash 200 but points not reports the
                            // point message; a non-200 cash result reports its own message
                            // whatever the point result was. These outcomes pass true, a transport
                            // failure passes false.
                            if (t.walletPayResults1.getCode() == 200 && t.walletPayResults2.getCode() == 200) {
                                getView().onPaySuccess(t.walletPayResults1.getMsg());
                            } else if (t.walletPayResults1.getCode() == 200) {
                                getView().onPayFailed(t.walletPayResults2.getMsg(), true);
                            } else {
                                getView().onPayFailed(t.walletPayResults1.getMsg(), true);
                            }
                        }

                        @Override
                        protected void onFail(ApiException e) {
                            getView().onPayFailed(e.getMessage(), false);
                        }
                    });
        }
    }

    /**
     * zip subscribes to both requests together, so the cash and point payments run concurrently
     * rather than one after the other; it emits one AlletPayResult once each has answered, and an
     * error from either cancels the other and ends in onFail.
     */
    private Flowable<AlletPayResult> zipWalletPayments(String cashPaymentNo, String walletPaymentNo) {
        return Flowable.zip(ApiClient.getMainApi().applyAccountPayment(cashPaymentNo).throttleFirst(2L, TimeUnit.SECONDS)
                        .compose(HttpUtil.getApiTransformer())
                        .compose(getView().bindToLifecycle())
                        .compose(HttpUtil.getScheduler()),
                ApiClient.getMainApi().applyIntegralPayment(walletPaymentNo).throttleFirst(2L, TimeUnit.SECONDS)
                        .compose(HttpUtil.getApiTransformer())
                        .compose(getView().bindToLifecycle())
                        .compose(HttpUtil.getScheduler()),
                new BiFunction<WalletPayResults, WalletPayResults, AlletPayResult>() {
                    @Override
                    public AlletPayResult apply(WalletPayResults walletPayResults, WalletPayResults walletPayResults2) throws Exception {
                        return new AlletPayResult(walletPayResults, walletPayResults2);
                    }
                });
    }

    /**
     * Same handling as payWithWallet, but for a cash token through applyAccountPayment.
     */
    public void payWithCash(String paymentNo) {
        ApiClient.getMainApi()
                .applyAccountPayment(paymentNo)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleWalletResult((WalletPayResults) t);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().onPayFailed(e.getMessage(), false);
                    }

                    public void handleWalletResult(WalletPayResults results) {
                        if (results.getCode() == 200) {
                            getView().onPaySuccess(results.getMsg());
                        } else {
                            getView().onPayFailed(results.getMsg(), false);
                        }
                    }
                });
    }

    /**
     * After a 200 the returned tokens decide what is paid next. With needPayByCash, any cash token
     * found is ignored and the original paymentNo goes on as the channel token after the points, if any.
     * Otherwise the found cash and point tokens are paid directly, with no channel.
     */
    public void verifyPayPassword(final String paymentNo, final String payPassword, final long amount, final boolean needPayByCash, final String channel) {
        ApiClient.getMainApi()
                .verifyPayPassword(paymentNo, payPassword)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleVerifyResult((VerifyPayPwdResults) t);

                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().onPayFailed(e.getMessage(), false);
                    }

                    public void handleVerifyResult(VerifyPayPwdResults result) {
                        if (result.getCode() == 200) {
                            String walletPaymentNo = null;
                            String cashPaymentNo = null;
                            // collect the unpaid cash and point tokens; a recreation token is paid at once
                            for (VerifyPayPwdResults.DataBean.TokensBean bean : result.getData().getTokens()) {
                                // A later unpaid token of the same type overwrites an earlier one.
                                // Because the else-if hangs on the point check, a recreation token
                                // is acted on whether or not it is paid, and the return ends the
                                // whole handler, so cash or point tokens already collected are not
                                // paid here.
                                if ("pay_by_cash".equals(bean.getPaymentType()) && !bean.isPaid())
                                    cashPaymentNo = bean.getToken();
                                if ("pay_by_point".equals(bean.getPaymentType()) && !bean.isPaid())
                                    walletPaymentNo = bean.getToken();
                                else if("pay_by_recreation".equals(bean.getPaymentType())){
                                    payWithWallet(bean.getToken());
                                    return;
                                }
                            }
                            // Example: with needPayByCash and one unpaid point token W,
                            // payCombined(null, W, paymentNo, ...) runs processWalletPayment(W)
                            // and, after its 200, payByChannel(paymentNo, amount, channel, true).
                            // With no point token the channel is paid at once with false. Without
                            // needPayByCash and no unpaid tokens, payCombined reports success
                            // straight away.
                            if (needPayByCash && walletPaymentNo == null) {
                                payByChannel(paymentNo, amount, channel, false);
                            } else if (needPayByCash) {
                                payCombined(null, walletPaymentNo, paymentNo, amount, channel);
                            } else {
                                payCombined(cashPaymentNo, walletPaymentNo, null, 0, null);
                            }
                        } else {
                            getView().onPayFailed(result.getMsg(), false);
                        }
                    }
                });
    }

    public void loadPayItems(String paymentNo, int itemType) {
        // zip waits for one response from each request and pairs them, so the view sees nothing
        // until both have answered, and an error in either ends in onFail with false;
        // submitPayment is sent with 0L here as in pollPaymentStatus.
        Flowable.zip(ApiClient.getMainApi().submitPayment(paymentNo, 0L).compose(HttpUtil.getApiTransformer())
                        .compose(getView().bindToLifecycle()).compose(HttpUtil.getScheduler()),
                // item type 279 fetches the balance without the payment number
                (itemType == 279 ?
                        ApiClient.getMainApi().getRecreationBalance().compose(HttpUtil.getApiTransformer())
                                .compose(getView().bindToLifecycle()).compose(HttpUtil.getScheduler()) :
                        ApiClient.getMainApi().getAccountBalance(paymentNo).compose(HttpUtil.getApiTransformer())
                                .compose(getView().bindToLifecycle()).compose(HttpUtil.getScheduler()))
                , new BiFunction<PayItemResults, CommenLongResults, PayItemAndWalletBalanceResult>() {
                    @Override
                    public PayItemAndWalletBalanceResult apply(PayItemResults results, CommenLongResults results2) throws Exception {
                        return new PayItemAndWalletBalanceResult(results, results2);
                    }
                }).subscribe(new ResultSubscriber() {
            @Override
            public void onNext(Object t) {
                handlePayItems((PayItemAndWalletBalanceResult) t);
            }

            @Override
            protected void onFail(ApiException e) {
                getView().onPayFailed(e.getMessage(), false);
            }

            public void handlePayItems(PayItemAndWalletBalanceResult t) {
                // A non-200 balance result is not treated as an error: the pay items are still
                // shown, only without the balance copied into their data; a non-200 pay-items
                // result is the only case that fails.
                if (t.payItemResults.getCode() == 200) {
                    if(t.commenLongResults.getCode() == 200){
                        t.payItemResults.getData().setBalance(t.commenLongResults.getData().getBalance());
                    }
                    getView().showPayItems(t.payItemResults);
                } else {
                    getView().onPayFailed(t.payItemResults.getMsg(), false);
                }
            }
        });
    }

    /**
     * The mapper ignores its Long argument and requests the same pay items every time.
     * takeLast(1) lets only the result that ended the poll reach handlePollResult (payment status
     * 4, or the last one polled when duration runs out); only a completed payment is confirmed, an
     * unpaid one and failures pass true.
     */
    public void pollPaymentStatus(final String paymentNo, long duration) {
        // interval emits its first tick after one second, and take(duration) caps the poll at
        // duration requests, so duration 60 gives at most 60 requests over about a minute;
        // duration 0 completes with no request and no item, so neither handlePollResult nor onFail
        // is called.
        Flowable.interval(1L, TimeUnit.SECONDS)
                .take(duration)
                .flatMap(new Function<Long, org.reactivestreams.Publisher<PayItemResults>>() {
                    @Override
                    public org.reactivestreams.Publisher<PayItemResults> apply(Long aLong) throws Exception {


                        return ApiClient.getMainApi().submitPayment(paymentNo, 0L);
                    }
                })
                .takeUntil(new Predicate() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return isPaymentComplete((PayItemResults) o);
                    }
                })
                .takeLast(1)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handlePollResult((PayItemResults) t);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().onPayFailed(e.getMessage(), true);
                    }

                    public void handlePollResult(PayItemResults results) {
                        if (isPaymentComplete(results)) {
                            getView().onPayConfirmed("支付成功！");
                        } else {
                            getView().onPayFailed("支付失败，请您重试！", true);
                        }
                    }
                });
    }

    // payment status 4 means the payment has been made
    public boolean isPaymentComplete(PayItemResults results) {
        // Null data counts as not complete instead of throwing, so such a response lets the poll
        // keep going.
        return results.getData() != null && results.getData().getPaymentStatus() == 4;
    }

    /**
     * The Fastunion channel skips payWithWechat and always reports its failures with true. Every
     * other channel forwards terminalPayment, and on success its data goes to startPay.
     */
    public void payByChannel(String token, long amount, String channel, final boolean terminalPayment) {
        // The channel must equal this string exactly; a null channel does not match and goes
        // through payWithWechat. The amount is passed on unchanged in both branches.
        if ("pay.fastunion.app".equals(channel)) {
            payFastunion(token, amount);
        } else {
            ApiClient.getMainApi()
                    .payWithWechat(token, amount)
                    .throttleFirst(2L, TimeUnit.SECONDS)
                    .compose(HttpUtil.getApiTransformer())
                    .compose(HttpUtil.getScheduler())
                    .compose(getView().bindToLifecycle())
                    .subscribe(new ResultSubscriber() {
                        @Override
                        public void onNext(Object t) {
                            handlePayResult((PayResults) t);
                        }

                        @Override
                        protected void onFail(ApiException e) {
                            getView().onPayFailed(e.getMessage(), terminalPayment);
                        }

                        public void handlePayResult(PayResults result) {
                            if (result.getCode() == 200) {
                                getView().startPay(result.getData());
                            } else {
                                getView().onPayFailed(result.getMsg(), terminalPayment);
                            }
                        }
                    });
        }
    }

    public void payFastunion(String paymentNo, long amount) {
        // Unlike the other payment calls this one has no throttleFirst; on 200 only the URL from
        // the result data reaches openPayUrl.
        ApiClient.getMainApi()
                .payWithUnionPay(paymentNo, amount)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleFastunionResult((FastunionPayResults) t);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().onPayFailed(e.getMessage(), true);
                    }

                    public void handleFastunionResult(FastunionPayResults result) {
                        if (result.getCode() == 200) {
                            getView().openPayUrl(result.getData().getUrl());
                        } else {
                            getView().onPayFailed(result.getMsg(), true);
                        }
                    }
                });
    }
}
