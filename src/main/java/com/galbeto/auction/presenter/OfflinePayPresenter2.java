/*
 * Backs one offline pay page with two independent requests bound to OfflinePayFragment's
 * lifecycle. loadAccountInfo fetches the receiving account details. commit uploads a transfer
 * voucher image as a multipart request together with the payment token and account type. Each
 * request shows its result on a 200 code, and the message on any other code or on failure. Nothing
 * here keeps the account info between the two calls.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.OfflinePayObjectResults;
import com.galbeto.auction.model.OfflinePayResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.fragment.offlinepay.OfflinePayFragment;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One page of the offline pay screen: loads the receiving accounts and submits the transfer
 * voucher (one image) for a payment.
 */
public class OfflinePayPresenter2 extends BasePresenter<OfflinePayFragment> {

    /**
     * Sends no parameters; on success the whole OfflinePayObjectResults goes to the view.
     */
    public void loadAccountInfo() {
        ApiClient.getMainApi().getOfflinePayAccount()
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The untyped subscriber receives Object, so this cast assumes the
                        // response is OfflinePayObjectResults.
                        OfflinePayObjectResults results = (OfflinePayObjectResults) o;
                        if (results.getCode() == 200) {
                            getView().showAccountInfo(results);
                        } else {
                            getView().showError(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * accountType 1 is the personal account, any other the company account; imagePath is a local
     * file.
     */
    public void commit(String paymentToken, int accountType, String imagePath) {
        // The path is not checked before the body is built, and a null imagePath throws
        // NullPointerException here, before any request is made.
        File file = new File(imagePath);
        MultipartBody.Part voucher = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // accountType travels as a text/plain part holding its decimal string, e.g. 2 becomes "2",
        // in the same multipart body as the voucher image.
        ApiClient.getMainApi()
                .commitOfflinePay(paymentToken, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(accountType)), voucher)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        OfflinePayResults results = (OfflinePayResults) o;
                        if (results.getCode() == 200) {
                            // Success passes the whole OfflinePayResults; a non-200 code and a
                            // failed request both end in showError.
                            getView().showCommitSuccess(results);
                        } else {
                            getView().showError(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
