/*
 * Submits invoice details from SettingInvoiceActivity as one createInvoice request. On code 200 it
 * reports the created invoice data to onInvoiceCreated; otherwise it sends a message to
 * showErrorMessage.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.InvoiceResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.order.SettingInvoiceActivity;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

import java.util.concurrent.TimeUnit;

public class SettingInvoicePresenter extends BasePresenter<SettingInvoiceActivity> {

    public void submitInvoice(String companytoken, String title, String taxid){

        // throttleFirst(2, SECONDS) lets the first emission through and drops others within the
        // next two seconds. The three strings go to createInvoice unchanged and in the same order,
        // and nothing here checks for empty values. A non-200 code and an ApiException both end in
        // showErrorMessage, with the server msg or the exception message respectively.
        ApiClient.getMainApi().createInvoice(companytoken, title, taxid)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        InvoiceResults invoiceResults = (InvoiceResults) object;
                        handleInvoiceResults(invoiceResults);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showErrorMessage(e.getMessage());
                    }

                    public void handleInvoiceResults(InvoiceResults invoiceResults) {

                        if(invoiceResults.getCode() == 200){
                            getView().onInvoiceCreated(invoiceResults.getData());
                        }else {
                            getView().showErrorMessage(invoiceResults.getMsg());
                        }

                    }
                });
    }

}
