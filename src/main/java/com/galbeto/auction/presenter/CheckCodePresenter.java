/*
 * Issues the two verification-code requests for a ResultView, one sending the code and one
 * checking it; both report a code-200 response to showResults, and anything else, including a
 * failure, to showError.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.presenter.view.ResultView;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

/**
* 检查验证码是否输入正确
 * 该类实现了取得手机验证码和检查手机验证码是否正确的请求
*/
public class CheckCodePresenter extends BasePresenter<ResultView> {

    /**
     * 请求 获得验证码
     * @param tel  电话号码
     * @param s 发送验证码的情况
     */
    public void sendVerifyCode(String tel, String s) {
        // This uses bindLifecycle from ResultView, not bindToLifecycle, and has no throttleFirst
        // step, unlike the other presenters.
        ApiClient.getMainApi().changePassword(tel,s)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                //将网络请求和生命周期绑定
                .compose(getView().bindLifecycle())
                .subscribe(new ResultSubscriber<CommenBooleanResults>(){
                    // Success is judged only by the response code; the whole response object is
                    // passed on.
                    @Override
                    public void onNext(CommenBooleanResults result) {
                        if (result.getCode() == 200) {
                            // Both methods pass 0 as the first argument, so showResults gets the
                            // same value whichever request answered.
                            getView().showResults(0, result);
                        } else {
                            getView().showError(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // The failure message goes to the same showError as a non-200 code, so the
                        // view cannot tell the two apart.
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * 请求 检查验证码是否正确
     * @param tel 验证码
     */
    public void checkVerifyCode(String tel) {
        // As in sendVerifyCode, the API transformer comes before the scheduler and the lifecycle
        // binding uses bindLifecycle; each call sends its own request.
        ApiClient.getMainApi()
                .updateNickName(tel)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindLifecycle())
                .subscribe(new ResultSubscriber<CommenBooleanResults>() {
                    @Override
                    public void onNext(CommenBooleanResults result) {
                        if (result.getCode() == 200) {
                            getView().showResults(0, result);
                        } else {
                            getView().showError(result.getMsg());
                        }
                    }


                    @Override
                    protected void onFailure(ApiException e) {
                        // Same handling as the failure path of sendVerifyCode.
                        getView().showError(e.getMessage());
                    }
                });
    }

}
