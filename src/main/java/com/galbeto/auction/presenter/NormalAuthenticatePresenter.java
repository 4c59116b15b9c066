/*
 * Drives the appraisal form in NormalAuthenticateFragment. It loads existing appraisal data into
 * the form, uploads and deletes appraisal images one at a time, and submits the appraisal to
 * obtain a payment number. Image requests take a token and an ImgUrlsBean that the presenter
 * updates in place, so the fragment and presenter share the same bean objects. An upload fills in
 * the server id that a later deleteAuthenticateImg sends back. Failures show through showMessage,
 * except uploads, which report per image.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.AuthenticateInfoResults;
import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.PaymentNoResults;
import com.galbeto.auction.model.UploadAuthenticateImgResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.network.ProgressSubscriber;
import com.galbeto.auction.network.UploadRequestBody;
import com.galbeto.auction.ui.fragment.authenticate.NormalAuthenticateFragment;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class NormalAuthenticatePresenter extends BasePresenter<NormalAuthenticateFragment> {

    public void loadAuthenticateInfo() {
        // Requests appraisal data with an empty argument. A 200 response fills the form, and any
        // other code or a failure shows a message.
        ApiClient.getMainApi().getAppraisalToken("")
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((AuthenticateInfoResults) o);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }

                    public void handleResult(AuthenticateInfoResults data) {
                        if (data.getCode() == 200) {
                            getView().fillForm(data.getData());
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                });
    }

    public void uploadAuthenticateImg(String token, final AuthenticateInfoResults.DataBean.ImgUrlsBean image) {
        // Before upload, the bean's imgUrl holds a local file path, and it is read here as the
        // file to send.
        final File f = new File(image.getImgUrl());
        // One ProgressSubscriber object serves twice: UploadRequestBody reports progress to it
        // while the body is written, and it also receives the server response.
        ProgressSubscriber<UploadAuthenticateImgResults> subscriber = new ProgressSubscriber<UploadAuthenticateImgResults>() {

            @Override
            public void onSuccess(UploadAuthenticateImgResults response) {
                // On 200 the bean takes the server's id and url, replacing the local path, so the
                // same bean now identifies the remote image. A non-200 code and a failed request
                // both mark the bean failed.
                if (response.getCode() == 200) {
                    image.setId(response.getData().getId());
                    image.setImgUrl(response.getData().getUrl());
                    getView().markUploadSucceeded(image);
                } else {
                    getView().markUploadFailed(image);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                getView().markUploadFailed(image);
            }

            @Override
            public void onProgress(int progress) {
                // Progress is forwarded together with the bean, so the fragment knows which image
                // it belongs to.
                getView().updateUploadProgress(progress, image);
            }
        };
        UploadRequestBody fileBody = new UploadRequestBody(f, subscriber);
        // The file is sent under the form field "file" with the local file's name.
        // UploadRequestBody wraps the file so that progress reaches the subscriber while it is
        // written.
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", f.getName(), fileBody);
        ApiClient.getMainApi().uploadAppraisalImage(token, part)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(subscriber);
    }

    public void deleteAuthenticateImg(String token, final AuthenticateInfoResults.DataBean.ImgUrlsBean image) {
        // Deletes by the id the bean received from a successful upload. throttleFirst drops any
        // repeat response within two seconds.
        ApiClient.getMainApi().deleteAppraisalImage(token, image.getId())
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResults) o);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }

                    public void handleResult(BaseResults data) {
                        // On 200 the same bean is handed to addImage; otherwise the server message
                        // is shown.
                        if (data.getCode() == 200) {
                            getView().addImage(image);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                });
    }

    public void submitAuthenticateInfo(String token, String auctionId, String commission, String sellPrice) {
        // throttleFirst keeps only the first response in any two-second window. commission and
        // sellPrice are sent as strings without parsing.
        ApiClient.getMainApi().saveAppraisal(token, auctionId, commission, sellPrice)
                .throttleFirst(2L, TimeUnit.SECONDS)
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
                        getView().showMessage(e.getMessage());
                    }

                    public void handleResult(PaymentNoResults data) {
                        // Only a 200 response reaches the view, passing the whole result to
                        // onPaymentNoLoaded. Other codes make no view call, while a failed request
                        // still shows its message.
                        if (data.getCode() == 200) {
                            getView().onPaymentNoLoaded(data);
                        }
                    }
                });
    }
}
