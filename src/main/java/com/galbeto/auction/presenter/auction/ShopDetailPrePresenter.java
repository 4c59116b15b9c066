/*
 * Drives the pre-auction item detail screen for a ShopDetailPreActivity. Each method sends one API
 * request, except loadPreviewDetail, which sends two at once, and hands the parsed reply to the
 * activity. Every chain applies HttpUtil's API transformer and scheduler and binds to the
 * activity's lifecycle. A reply with code 200 calls the matching success method on the view; other
 * codes and any ApiException show a message. toggleFollow, submitBid and submitProxyBid also apply
 * throttleFirst over two seconds.
 */
package com.galbeto.auction.presenter.auction;

import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;

import com.galbeto.auction.model.AutionDetailResults;
import com.galbeto.auction.model.BidingResults;
import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.model.PaidRecordResults;
import com.galbeto.auction.model.PreviewDetailResults;
import com.galbeto.auction.model.ProxyBidResults;
import com.galbeto.auction.model.RemindSetResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.ShopDetailPreActivity;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

import java.util.concurrent.TimeUnit;

public class ShopDetailPrePresenter extends BasePresenter<ShopDetailPreActivity> {

    /**
     * 加载预展商品详细信息
     * @param id
     */
    public void loadPreviewDetail(long id){

        // zip emits only after both requests reply, pairing their single results; if either
        // request fails, the combined stream fails and handleResults never runs.
        Flowable.zip(
                ApiClient.getMainApi()
                .getAuctionItemDetail(id)
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .compose(HttpUtil.getScheduler()),
                ApiClient.getMainApi()
                        .getBidInfo(id)
                        .compose(HttpUtil.getApiTransformer())
                        .compose(getView().bindToLifecycle())
                        .compose(HttpUtil.getScheduler()),
                new BiFunction<AutionDetailResults, PaidRecordResults, PreviewDetailResults>() {
                    @Override
                    public PreviewDetailResults apply(AutionDetailResults autionDetailResults, PaidRecordResults paidRecordResults) throws Exception {
                        // Wraps both replies unchanged so that handleResults can judge each code
                        // on its own.
                        PreviewDetailResults detailResults = new PreviewDetailResults(autionDetailResults,paidRecordResults);
                        return detailResults;
                    }
                })
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast relies on the zip function, which always produces a
                        // PreviewDetailResults.
                        handleResults((PreviewDetailResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        ShopDetailPrePresenter.this.getView().showMessage(e.getMessage());
                    }

                    public void handleResults(PreviewDetailResults results) {
                        int autionDetailResultsCode = results.autionDetailResults.getCode();
                        int paidRecordResultsCode = results.paidRecordResults.getCode();
                        // The detail reply alone decides success; the paid record is shown only
                        // when its own code is also 200, and a failed paid record on its own shows
                        // nothing.
                        if (autionDetailResultsCode == 200) {
                            ShopDetailPrePresenter.this.getView().showDetail(results.autionDetailResults);
                            if(paidRecordResultsCode == 200){
                                    ShopDetailPrePresenter.this.getView().showPaidRecord(results.paidRecordResults);
                            }
                        } else {
                            String msg = "请求异常！";
                            // Message fallback order: the detail reply's msg, then the paid
                            // record's msg, then the built-in text; for example, an empty detail
                            // msg with a non-empty paid-record msg shows the paid-record msg.
                            if(!TextUtils.isEmpty(results.autionDetailResults.getMsg())){
                                msg =  results.autionDetailResults.getMsg();
                            }else if(!TextUtils.isEmpty(results.paidRecordResults.getMsg())){
                                msg =  results.paidRecordResults.getMsg();
                            }
                            ShopDetailPrePresenter.this.getView().showMessage(msg);
                        }
                    }
                 });
    }

    /**
     * 加载提醒设置状态信息
     * @param reminderFlg
     * @param autionToken
     */
    public void setRemind(int reminderFlg,String autionToken){
        // reminderFlg and autionToken pass to setLiveRemind unchanged; on code 200 the whole
        // RemindSetResults goes to onRemindSetSuccess.
        ApiClient.getMainApi()
                .setLiveRemind(reminderFlg,autionToken)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber(){

                    @Override
                    public void onNext(Object o) {
                        handleResults((RemindSetResults)o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        ShopDetailPrePresenter.this.getView().showMessage(e.getMessage());
                    }

                    public void handleResults(RemindSetResults results){
                        if (results.getCode() == 200) {
                            ShopDetailPrePresenter.this.getView().onRemindSetSuccess(results);
                        } else {
                            ShopDetailPrePresenter.this.getView().showMessage(results.getMsg());
                        }
                    }
                });
    }


    /**
     * 取消委托出价 (the view's cancel-entrust popup calls it with the proxy id)
     * @param itemToken the proxy id
     */
    public void toggleFollow(long itemToken){
        // Only cancelProxyBid is sent from here. On success the server's message goes to the view
        // unchanged.
        ApiClient.getMainApi()
                .cancelProxyBid(itemToken)
                .throttleFirst(2,TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber(){

                    @Override
                    public void onNext(Object o) {
                        handleResults((CommenBooleanResults)o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        ShopDetailPrePresenter.this.getView().showMessage(e.getMessage());
                    }

                    public void handleResults(CommenBooleanResults results){
                        if (results.getCode() == 200) {
                            ShopDetailPrePresenter.this.getView().onCancelEntrust(results.getMsg());
                        } else {
                            ShopDetailPrePresenter.this.getView().showMessage(results.getMsg());
                        }
                    }
                });
    }


    /**
     * 加载实时竞拍信息
     * @param itemToken
     */
    public void submitBid(String auctionToken,String itemToken, long startPrice){
        // throttleFirst keeps the first item the source emits and drops any other within two
        // seconds; the three arguments go to placeBid in the same order.
        ApiClient.getMainApi()
                .placeBid(auctionToken,itemToken,startPrice)
                .throttleFirst(2,TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .compose(HttpUtil.getScheduler())
                .subscribe(new ResultSubscriber(){

                    @Override
                    public void onNext(Object o) {
                        handleResults((BidingResults)o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        ShopDetailPrePresenter.this.getView().showMessage(e.getMessage());
                    }

                    public void handleResults(BidingResults results){
                        if (results.getCode() == 200) {
                            // On success the view receives only the server's message through
                            // reloadWithMessage; the rest of BidingResults is not passed on.
                            ShopDetailPrePresenter.this.getView().reloadWithMessage(results.getMsg());
                        } else {
                            ShopDetailPrePresenter.this.getView().showMessage(results.getMsg());
                        }
                    }
                });
    }

    /**
     *
     * @param autionToken
     * @param itemToken
     * @param endPrice
     */
    public void submitProxyBid(String autionToken,String itemToken,long endPrice){
        // Sends createProxyBid with the three arguments in order, throttled in the same way as
        // submitBid.
        ApiClient.getMainApi()
                .createProxyBid(autionToken,itemToken,endPrice)
                .throttleFirst(2,TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber(){

                    @Override
                    public void onNext(Object o) {
                        handleResults((ProxyBidResults)o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        ShopDetailPrePresenter.this.getView().showMessage(e.getMessage());
                    }

                    public void handleResults(ProxyBidResults results){
                        if (results.getCode() == 200) {
                            // endPrice here is the method argument, not a value from the reply,
                            // while the proxy id comes from the reply's data.
                            ShopDetailPrePresenter.this.getView().onEntrustSuccess(results.getMsg(),results.getData().getProxyId(),endPrice);
                        } else {
                            ShopDetailPrePresenter.this.getView().showMessage(results.getMsg());
                        }
                    }
                });
    }

}
