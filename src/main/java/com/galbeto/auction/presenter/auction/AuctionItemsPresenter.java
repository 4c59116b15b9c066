/*
 * Loads three things for AuctionItemsActivity: an auction session's item list, its deposit status
 * and a payment number for paying the deposit. Each method builds one request on
 * ApiClient.getMainApi(), passes it through HttpUtil's API transformer and scheduler, ties it to
 * the activity's lifecycle and subscribes a ResultSubscriber. A response with code 200 goes to the
 * matching view method (showAuctionData, showDepositeStatus, startPay), and any other code goes to
 * showError. The methods share no state and need no call order.
 */
package com.galbeto.auction.presenter.auction;

import com.galbeto.auction.MyApplication;
import com.galbeto.auction.model.DepositeStatusResults;
import com.galbeto.auction.model.PaymentNoResults;
import com.galbeto.auction.model.ShopPublicListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.auction.AuctionItemsActivity;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

import java.util.concurrent.TimeUnit;

/**
 * Presenter of an auction session's items (the newer twin of ShopPublicPresenter). For each request the activity gets either its
 * success callback or showError, never both.
 */
public class AuctionItemsPresenter extends BasePresenter<AuctionItemsActivity> {

    /**
     * 加载公共竞拍商品列表
     * @param auctionId
     */
    public void getAuctionItems(long auctionId){
        // The stored access token is sent with the session id; when none is stored, an empty
        // string is sent.
        String accessToken = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("accessToken", "");
        ApiClient.getMainApi()
                .getAuctionInfo(auctionId,accessToken)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber(){

                    @Override
                    public void onNext(Object o) {
                        // onNext casts to the results type this request returns, and handleResults
                        // then picks the view method by code.
                        handleResults((ShopPublicListResults)o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        AuctionItemsPresenter.this.getView().showError(e.getMessage());
                    }

                    public void handleResults(ShopPublicListResults results){
                        if (results.getCode() == 200) {
                            AuctionItemsPresenter.this.getView().showAuctionData(results);
                        } else {
                            // On a non-200 code the server's own msg is shown, whatever its
                            // content.
                            AuctionItemsPresenter.this.getView().showError(results.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载竞拍押金状态
     * @param auctionId
     */
    public void getDepositeStatus(String auctionId){
        // Unlike the item list, this request sends no access token argument.
        ApiClient.getMainApi()
                .getDepositeStatus(auctionId)
                .throttleFirst(2,TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber(){

                    @Override
                    public void onNext(Object o) {
                        handleResults((DepositeStatusResults)o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        AuctionItemsPresenter.this.getView().showError(e.getMessage());
                    }

                    public void handleResults(DepositeStatusResults results){
                        if (results.getCode() == 200) {
                            AuctionItemsPresenter.this.getView().showDepositeStatus(results);
                        } else {
                            AuctionItemsPresenter.this.getView().showError(results.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载订单支付流水号
     * @param auctionId
     */
    public void payDeposite(String auctionId){
        // The server creates a deposit bill for the session and answers with its payment number.
        ApiClient.getMainApi()
                .createDepositeBill(auctionId)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber(){

                    @Override
                    public void onNext(Object o) {
                        handleResults((PaymentNoResults)o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        AuctionItemsPresenter.this.getView().showError(e.getMessage());
                    }

                    public void handleResults(PaymentNoResults results){
                        if (results.getCode() == 200) {
                            // Only the payment number from the answer's data is handed to the
                            // view, which starts the payment with it.
                            AuctionItemsPresenter.this.getView().startPay(results.getData().getPaymentNo());
                        } else {
                            AuctionItemsPresenter.this.getView().showError(results.getMsg());
                        }
                    }
                });
    }

}
