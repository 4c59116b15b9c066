/*
 * Backs SettingOrderActivity with six independent server calls: loading the order configuration,
 * submitting integral, confirming delivery, shipping, confirming receipt and creating the order
 * bill. Each method sends one request, casts the result to its model type and branches on code
 * 200, sending data to a view callback on success and a message otherwise. The three delivery
 * calls share onDeliveryLoaded and tell the view which one finished through an int tag of 1, 2 or
 * 3. None of the chains throttles, so repeated calls send repeated requests.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.DeliveryResults;
import com.galbeto.auction.model.IntegralResults;
import com.galbeto.auction.model.OrderSettingDetailsResults;
import com.galbeto.auction.model.PaymentNoResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.order.SettingOrderActivity;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

public class SettingOrderPresenter extends BasePresenter<SettingOrderActivity> {

    public void loadOrderSettingDetails(String orderToken){

        // The order token goes to getOrderConfig unchanged. On code 200 only the data part reaches
        // bindOrderDetails. A non-200 msg and an exception message both go to showMessage.
        ApiClient.getMainApi().getOrderConfig(orderToken)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {

                        // The cast assumes the stream emits OrderSettingDetailsResults; any other
                        // type throws ClassCastException inside onNext.
                        OrderSettingDetailsResults orderSettingDetailsResults = (OrderSettingDetailsResults) object;
                        handleOrderSettingDetails(orderSettingDetailsResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }

                    // A public method of the anonymous subscriber, reached only through onNext
                    // above.
                    public void handleOrderSettingDetails(OrderSettingDetailsResults orderSettingDetailsResults) {

                        if(orderSettingDetailsResults.getCode() == 200){

                            getView().bindOrderDetails(orderSettingDetailsResults.getData());
                        }
                        else {
                            getView().showMessage(orderSettingDetailsResults.getMsg());
                        }
                    }
                });

    }
    /**
     * 提交积分结算
     @param orderId
     @param integral*/

    public void submitIntegral(String orderId, long integral){

        // Errors are routed two ways here: an ApiException goes to onIntegralError, but a non-200
        // code goes to showMessage, so only thrown failures reach the integral-specific callback.
        // On success the data is passed to onVoucherLoaded.
        ApiClient.getMainApi().createIntegralPayment(orderId, integral)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        IntegralResults integralResults = (IntegralResults) object;
                        handleIntegralResults(integralResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().onIntegralError(e.getMessage());
                    }

                    public void handleIntegralResults(IntegralResults integralResults) {
                        if (integralResults.getCode() == 200){
                            getView().onVoucherLoaded(integralResults.getData());
                        }
                        else {
                            getView().showMessage(integralResults.getMsg());
                        }
                    }
                });

    }

    /**
     * 确认交货
     * @param shipmentToken
     */
    public void confirmDelivery(String shipmentToken){
        // On code 200 the data goes to onDeliveryLoaded with tag 1. shipOrder uses tag 2 and
        // confirmReceipt uses tag 3, with the same callback and the same DeliveryResults type, so
        // the tag is the only thing that tells the view which request finished. Changing any of
        // these numbers needs the matching change wherever the view reads the tag.
        ApiClient.getMainApi().createConsignmentDelivery(shipmentToken)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        DeliveryResults deliveryResults = (DeliveryResults) object;
                        handleDeliveryResults(deliveryResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }

                    public void handleDeliveryResults(DeliveryResults deliveryResults) {
                        if (deliveryResults.getCode() == 200){
                            getView().onDeliveryLoaded(deliveryResults.getData(), 1);
                        }else {
                            getView().showMessage(deliveryResults.getMsg());
                        }
                    }

                });
    }

    /*
    * 商家发货
    * */
    public void shipOrder(String ordertoken, String shipmentcompany, String shipmentorder,
                          String vouchertoken, String remark, int type){

        // All six arguments go to createDelivery unchanged and in the same order, and the int type
        // is forwarded without a range check. Success reports onDeliveryLoaded with tag 2.
        ApiClient.getMainApi().createDelivery(ordertoken, shipmentcompany, shipmentorder, vouchertoken, remark, type)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        DeliveryResults shipResults = (DeliveryResults) object;
                        handleShipResults(shipResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }

                    // Branches the same way as handleDeliveryResults and differs only in the tag.
                    public void handleShipResults(DeliveryResults shipResults) {
                        if (shipResults.getCode() == 200){
                            getView().onDeliveryLoaded(shipResults.getData(), 2);
                        }else {
                            getView().showMessage(shipResults.getMsg());
                        }
                    }
                });

    }
    /**
     * 确认收货
     * @param shipmentToken
     */
    public void confirmReceipt(String shipmentToken){
        // Sends the shipment token to createSelfTakeDelivery and, on code 200, reports tag 3 to
        // onDeliveryLoaded. Failures go to showMessage, as in the other delivery calls.
        ApiClient.getMainApi().createSelfTakeDelivery(shipmentToken)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        DeliveryResults receiptResults = (DeliveryResults) object;
                        handleReceiptResults(receiptResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }

                    public void handleReceiptResults(DeliveryResults receiptResults) {
                        if (receiptResults.getCode() == 200){
                            getView().onDeliveryLoaded(receiptResults.getData(), 3);
                        }
                        else {
                            getView().showMessage(receiptResults.getMsg());
                        }
                    }
                });

    }

    //获取支付订单号
    public void loadPaymentNo(String orderToken, String invoiceToken, String integralToken, String selapiToken){
        // Forwards the four tokens to createOrderBill in the order they arrive. Unlike the other
        // handlers here, success passes the whole PaymentNoResults to onOrderSubmitted rather than
        // only its data, so the view also gets the code and msg.
        ApiClient.getMainApi().createOrderBill(orderToken,invoiceToken,integralToken,selapiToken )
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        PaymentNoResults paymentNoResults = (PaymentNoResults) object;
                        handlePaymentNoResults(paymentNoResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }

                    public void handlePaymentNoResults(PaymentNoResults paymentNoResults) {
                        if (paymentNoResults.getCode() == 200){
                            getView().onOrderSubmitted(paymentNoResults);
                        }else {
                            getView().showMessage(paymentNoResults.getMsg());
                        }
                    }

                });
    }
}
