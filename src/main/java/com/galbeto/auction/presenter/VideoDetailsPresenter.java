/*
 * Sends a praise request for one video on VideoDetailsActivity, passing the user id held in
 * ScreenUtils; a code-200 response hands its data to onPraiseResult, and anything else shows a
 * toast.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.DopraiseResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.VideoDetailsActivity;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

/**
* 视频详情的P
*/
public class VideoDetailsPresenter extends BasePresenter<VideoDetailsActivity> {

    public void praiseVideo(long videoId) {
        // ScreenUtils.userId is read when the request is built, so the id current at call time is
        // sent.
        ApiClient.getMainApi()
                .praiseSeminar(videoId, ScreenUtils.userId)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<DopraiseResults>() {
                    @Override
                    public void onNext(DopraiseResults result) {
                        if (result.getCode() == 200) {
                            getView().onPraiseResult(result.getData());
                        } else {
                            getView().showToast(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // Failures and non-200 codes both end up as a toast with their message.
                        getView().showToast(e.getMessage());
                    }
                });
    }
}
