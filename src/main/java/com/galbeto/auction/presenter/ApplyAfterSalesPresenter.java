/*
 * Sends after-sales requests for an order to the main API and reports each outcome to the attached
 * activity. submitAfterSales talks to ApplyAfterSalesActivity, while loadToken, uploadImage and
 * applyAfterSales cast the view to ApplyAfterSales2Activity through view2, so each method needs
 * the matching activity attached. loadToken hands the server's token to the view through setToken,
 * and uploadImage and applyAfterSales then take a token as an argument. Every request checks for a
 * 200 code and routes any other code, or a failure, to the view's error callbacks.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.CommenResults;
import com.galbeto.auction.model.UploadImgResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.order.ApplyAfterSales2Activity;
import com.galbeto.auction.ui.activity.order.ApplyAfterSalesActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Submits an after-sales request for one order from ApplyAfterSalesActivity, or from
 * ApplyAfterSales2Activity with a text and pictures: a token for the request, each picture
 * uploaded under it, then the request itself.
 */
public class ApplyAfterSalesPresenter extends BasePresenter<BaseActivity> {

    /**
     * throttleFirst passes the first response and drops any further response that arrives within
     * two seconds of it.
     */
    public void submitAfterSales(String orderId) {
        ApiClient.getMainApi().applyAfterSales(orderId, 0)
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
                        getView().showError(e.getMessage());
                    }

                    // The success message goes to onApplySuccess on the cast activity. Any other
                    // code shows the server's message through the base showError.
                    public void handleResult(BaseResults data) {
                        if (data.getCode() == 200) {
                            ((ApplyAfterSalesActivity) getView()).onApplySuccess(data.getMsg());
                        } else {
                            getView().showError(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Casts the attached view for the two-step screen; calling it while a different activity is
     * attached throws ClassCastException.
     */
    private ApplyAfterSales2Activity view2() {
        return (ApplyAfterSales2Activity) getView();
    }

    public void loadToken(String orderId) {
        ApiClient.getMainApi().getAfterSalesToken(orderId)
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        CommenResults result = (CommenResults) o;
                        // A 200 response's data is the token, which the view keeps through
                        // setToken. A non-200 code and a failed request go to two separate
                        // callbacks: onRequestFailed with the server message, and onRequestError
                        // with no message.
                        if (result.getCode() == 200) {
                            view2().setToken(result.getData());
                        } else {
                            view2().onRequestFailed(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        view2().onRequestError();
                    }
                });
    }

    public void uploadImage(String token, String path) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        ApiClient.getMainApi().uploadAfterSalesImage(token, part)
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        UploadImgResults result = (UploadImgResults) o;
                        // On 200 the uploaded image data goes to onImageUploaded. Both a non-200
                        // code and a failed request report through onUploadFailed, with the server
                        // message or the exception message.
                        if (result.getCode() == 200) {
                            view2().onImageUploaded(result.getData());
                        } else {
                            view2().onUploadFailed(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        view2().onUploadFailed(e.getMessage());
                    }
                });
    }

    public void applyAfterSales(String orderId, String token, String content) {
        // throttleFirst keeps only the first response in any two-second window. The order id,
        // token and text are sent together in one request.
        ApiClient.getMainApi().applyAfterSales(orderId, token, content)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        BaseResults result = (BaseResults) o;
                        // Both a non-200 code and a failed request end in onSubmitFailed, so the
                        // view handles a failed submission in one place.
                        if (result.getCode() == 200) {
                            view2().onSubmitSuccess();
                        } else {
                            view2().onSubmitFailed(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        view2().onSubmitFailed(e.getMessage());
                    }
                });
    }
}
