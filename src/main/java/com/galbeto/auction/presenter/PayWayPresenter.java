/*
 * Runs the payment and notarization steps for one order on PayWayActivity. It creates the order
 * bill, confirms the payment to get an order token, and loads notarization status and payment
 * information together. After a notarization is created or cancelled, pollNotarialStatus asks for
 * the status once a second until a condition chosen by statusCode holds, then reports only that
 * final status. Every response is checked for a 200 code, and errors go to showErrorMessage.
 */
package com.galbeto.auction.presenter;

import io.reactivex.Flowable;

import com.galbeto.auction.model.ConfirmOrderResults;
import com.galbeto.auction.model.NotarialResults;
import com.galbeto.auction.model.NotarialStatusResults;
import com.galbeto.auction.model.NotaryPaywayResult;
import com.galbeto.auction.model.PaymentNoResults;
import com.galbeto.auction.model.PaywayInfoResults;
import com.galbeto.auction.model.ResetNotarialResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.order.PayWayActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import java.util.concurrent.TimeUnit;

public class PayWayPresenter extends BasePresenter<PayWayActivity> {

    public void loadPaymentNo(String orderId) {
        // Only the order id is given; the other three bill arguments are passed as null. A 200
        // response goes whole to onPaymentNoLoaded.
        ApiClient.getMainApi().createOrderBill(orderId, null, null, null)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((PaymentNoResults) o);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showErrorMessage(e.getMessage());
                    }

                    public void handleResult(PaymentNoResults data) {
                        if (data.getCode() == 200) {
                            getView().onPaymentNoLoaded(data);
                        } else {
                            getView().showErrorMessage(data.getMsg());
                        }
                    }
                });
    }

    public void confirmOrder(String orderId, int payType, String openId) {
        // throttleFirst drops any repeat response within two seconds. payType and openId are
        // passed through unchanged.
        ApiClient.getMainApi().payOrder(orderId, payType, openId)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ConfirmOrderResults) o);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showErrorMessage(e.getMessage());
                    }

                    public void handleResult(ConfirmOrderResults data) {
                        // A 200 response hands its order token to submitPayment on the activity.
                        if (data.getCode() == 200) {
                            getView().submitPayment(data.getData().getOrderToken());
                        } else {
                            getView().showErrorMessage(data.getMsg());
                        }
                    }
                });
    }

    public void loadNotaryPayway(String orderId) {
        // Both requests get the same scheduler, transformer and lifecycle chain before they are
        // zipped.
        Flowable<NotarialStatusResults> status = ApiClient.getMainApi().getNotaryStatus(orderId)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle());
        Flowable<PaywayInfoResults> payway = ApiClient.getMainApi().getPaywayInfo(orderId)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle());
        // zip waits for one response from each request. The combiner receives the payway response
        // first but builds NotaryPaywayResult with the status first. A failure in either request
        // fails the pair.
        Flowable.zip(payway, status, new io.reactivex.functions.BiFunction<PaywayInfoResults, NotarialStatusResults, NotaryPaywayResult>() {
            @Override
            public NotaryPaywayResult apply(PaywayInfoResults paywayInfoResults, NotarialStatusResults notarialStatusResults) throws Exception {
                return new NotaryPaywayResult(notarialStatusResults, paywayInfoResults);
            }
        }).subscribe(new ResultSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((NotaryPaywayResult) o);
            }

            @Override
            protected void onFailure(ApiException e) {
                getView().showErrorMessage(e.getMessage());
            }

            public void handleResult(NotaryPaywayResult data) {
                // On success, the status is shown with notarization enabled (true), and then the
                // payment info is shown. Otherwise the payment-info message wins: a payway code of
                // 500 shows the payway message even if the status is fine. Only a 200 payway code
                // falls back to the status message.
                if (data.isSuccess()) {
                    getView().showNotarialStatus(data.notarialStatusResults.getData(), true);
                    getView().showPayWayInfo(data.paywayInfoResults.getData());
                } else {
                    if (data.paywayInfoResults.getCode() != 200) {
                        getView().showErrorMessage(data.paywayInfoResults.getMsg());
                    } else {
                        getView().showErrorMessage(data.notarialStatusResults.getMsg());
                    }
                }
            }
        });
    }

    // 每秒查询一次公证状态，statusCode 决定所用的判断条件
    public void pollNotarialStatus(final String orderId, final int statusCode, final boolean willEnableNotarial) {

        // Each branch builds the same pipeline and differs only in its stop condition. statusCode
        // 0 stops on a status other than 2, 1 stops on a status other than 4, and any other value
        // stops once the status is no longer resetable.
        if (statusCode == 0) {
            // interval ticks every second without end. flatMap turns each tick into a status
            // request, so a request slower than a second overlaps the next one.
            Flowable.interval(1L, TimeUnit.SECONDS)
                    .flatMap(new io.reactivex.functions.Function<Long, org.reactivestreams.Publisher<NotarialStatusResults>>() {
                        @Override
                        public org.reactivestreams.Publisher<NotarialStatusResults> apply(Long aLong) throws Exception {
                            // The inner request has no scheduler or transformer of its own. Those
                            // are applied after takeLast, so they see only the final response.
                            return ApiClient.getMainApi().getNotaryStatus(orderId);
                        }
                    })
                    .takeUntil(new io.reactivex.functions.Predicate<NotarialStatusResults>() {
                        // takeUntil passes every response and completes right after the first one
                        // for which this returns true; a response with null data never stops the
                        // polling. takeLast(1) then emits only that final response when the stream
                        // completes. For example, statuses 2, 2, 3 under statusCode 0 give one
                        // emission carrying status 3.
                        @Override
                        public boolean test(NotarialStatusResults res) throws Exception {
                            return res.getData() != null && res.getData().getStatus() != 2;
                        }
                    })
                    .takeLast(1)
                    .compose(HttpUtil.getScheduler())
                    .compose(HttpUtil.getApiTransformer())
                    .compose(getView().bindToLifecycle())
                    .subscribe(new ResultSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((NotarialStatusResults) o);
                        }

                        @Override
                        protected void onFailure(ApiException e) {
                            getView().showErrorMessage(e.getMessage());
                        }

                        // A 200 final status is shown with the caller's willEnableNotarial flag
                        // passed through unchanged. Any other code shows the server message.
                        public void handleResult(NotarialStatusResults data) {
                            if (data.getCode() == 200) {
                                getView().showNotarialStatus(data.getData(), willEnableNotarial);
                            } else {
                                getView().showErrorMessage(data.getMsg());
                            }
                        }
                    });
        } else if (statusCode == 1) {
            Flowable.interval(1L, TimeUnit.SECONDS)
                    .flatMap(new io.reactivex.functions.Function<Long, org.reactivestreams.Publisher<NotarialStatusResults>>() {
                        @Override
                        public org.reactivestreams.Publisher<NotarialStatusResults> apply(Long aLong) throws Exception {
                            return ApiClient.getMainApi().getNotaryStatus(orderId);
                        }
                    })
                    .takeUntil(new io.reactivex.functions.Predicate<NotarialStatusResults>() {
                        @Override
                        public boolean test(NotarialStatusResults res) throws Exception {
                            // For statusCode 1, statuses 4, 4, 2 stop at the third response, and
                            // only that response reaches the view.
                            return res.getData() != null && res.getData().getStatus() != 4;
                        }
                    })
                    .takeLast(1)
                    .compose(HttpUtil.getScheduler())
                    .compose(HttpUtil.getApiTransformer())
                    .compose(getView().bindToLifecycle())
                    .subscribe(new ResultSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((NotarialStatusResults) o);
                        }

                        @Override
                        protected void onFailure(ApiException e) {
                            getView().showErrorMessage(e.getMessage());
                        }

                        public void handleResult(NotarialStatusResults data) {
                            if (data.getCode() == 200) {
                                getView().showNotarialStatus(data.getData(), willEnableNotarial);
                            } else {
                                getView().showErrorMessage(data.getMsg());
                            }
                        }
                    });
        } else {
            Flowable.interval(1L, TimeUnit.SECONDS)
                    .flatMap(new io.reactivex.functions.Function<Long, org.reactivestreams.Publisher<NotarialStatusResults>>() {
                        @Override
                        public org.reactivestreams.Publisher<NotarialStatusResults> apply(Long aLong) throws Exception {
                            return ApiClient.getMainApi().getNotaryStatus(orderId);
                        }
                    })
                    .takeUntil(new io.reactivex.functions.Predicate<NotarialStatusResults>() {
                        @Override
                        public boolean test(NotarialStatusResults res) throws Exception {
                            // Polling continues while the status is still resetable. The first
                            // response with non-null data that is not resetable ends the loop and
                            // is the only one shown.
                            return res.getData() != null && !res.getData().isResetable();
                        }
                    })
                    .takeLast(1)
                    .compose(HttpUtil.getScheduler())
                    .compose(HttpUtil.getApiTransformer())
                    .compose(getView().bindToLifecycle())
                    .subscribe(new ResultSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((NotarialStatusResults) o);
                        }

                        @Override
                        protected void onFailure(ApiException e) {
                            getView().showErrorMessage(e.getMessage());
                        }

                        public void handleResult(NotarialStatusResults data) {
                            if (data.getCode() == 200) {
                                getView().showNotarialStatus(data.getData(), willEnableNotarial);
                            } else {
                                getView().showErrorMessage(data.getMsg());
                            }
                        }
                    });
        }
    }

    public void submitNotarial(String orderId, int sellerRole) {
        // delay holds the response for one second before it reaches the scheduler and handler.
        ApiClient.getMainApi().createNotary(orderId, sellerRole)
                .delay(1L, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((NotarialResults) o);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showErrorMessage(e.getMessage());
                    }

                    public void handleResult(NotarialResults data) {
                        // Success needs both a 200 code and data.isSuccess(), and only then does
                        // the activity's notarize run. Either failure shows the response message.
                        if (data.getCode() == 200) {
                            if (data.getData().isSuccess()) {
                                getView().notarize();
                            } else {
                                getView().showErrorMessage(data.getMsg());
                            }
                        } else {
                            getView().showErrorMessage(data.getMsg());
                        }
                    }
                });
    }

    public void resetNotarial(String orderId) {
        // Cancels the order's notarization. A 200 response passes the data's success flag and the
        // message to showNotarialResetResult, which leaves the activity to tell success from
        // refusal.
        ApiClient.getMainApi().cancelNotary(orderId)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResetNotarialResults) o);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showErrorMessage(e.getMessage());
                    }

                    public void handleResult(ResetNotarialResults data) {
                        if (data.getCode() == 200) {
                            getView().showNotarialResetResult(data.getData().getSuccess(), data.getMsg());
                        } else {
                            getView().showErrorMessage(data.getMsg());
                        }
                    }
                });
    }
}
