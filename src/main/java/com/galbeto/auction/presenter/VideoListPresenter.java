/*
 * Loads pages of the video list and sends praise requests for VideoActivity, both carrying the
 * user id held in ScreenUtils. Code-200 responses go to showVideoList or showPraise; other codes
 * and failures become a toast.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.DopraiseResults;
import com.galbeto.auction.model.VideoListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.VideoActivity;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

/**
* 有关视频的P
*/
public class VideoListPresenter extends BasePresenter<VideoActivity> {

    /**
     * The page number is captured and handed back with the data, so the view knows which page the
     * data belongs to.
     */
    public void loadVideoList(int page,int pageSize) {
        ApiClient.getMainApi()
                .getSeminarMessages(page,pageSize, ScreenUtils.userId)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<VideoListResults>() {
                    @Override
                    public void onNext(VideoListResults result) {
                        if (result.getCode() == 200) {
                            getView().showVideoList(page,result.getData());
                        } else {
                            getView().showToast(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // A failure shows its message as a toast, like a non-200 code.
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * position is not sent to the server; it is captured and returned with the praise data, so the
     * view gets the position along with the data.
     */
    public void praiseVideoAt(long videoId,int position) {
        ApiClient.getMainApi()
                .praiseSeminar(videoId, ScreenUtils.userId)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<DopraiseResults>() {
                    @Override
                    public void onNext(DopraiseResults result) {
                        if (result.getCode() == 200) {
                            getView().showPraise(result.getData(), position);
                        } else {
                            getView().showToast(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    public void loadFirstPage() {
        // Page 1 with a page size of 10; loadPage keeps the same size of 10.
        loadVideoList(1,10);
    }

    public void loadPage(int page) {
        loadVideoList(page,10);
    }

}
