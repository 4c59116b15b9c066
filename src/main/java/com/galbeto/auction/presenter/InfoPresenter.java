/*
 * Drives InfoActivity's article list and article likes with two independent requests that are
 * typed and bound to the activity's lifecycle. getInfoList fetches one page of ten articles for a
 * token and hands the requested page number back with the result. doPraise likes one article and
 * returns the response together with the list position the caller passed in. Failed requests on
 * either path show the exception message.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.InfoDopraiseResults;
import com.galbeto.auction.model.InfoResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.InfoActivity;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

/**
 * 资讯列表的P: pages of articles and likes.
 */
public class InfoPresenter extends BasePresenter<InfoActivity> {

    /**
     * page is final because the subscriber reads it after the call returns; the page size is fixed
     * at 10.
     */
    public void getInfoList(final int page, String token) {
        ApiClient.getMainApi()
                .getArticleList(page, 10, token)
                .compose(HttpUtil.<InfoResults>getApiTransformer())
                .compose(HttpUtil.<InfoResults>getScheduler())
                .compose(getView().<InfoResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<InfoResults>() {
                    @Override
                    public void onNext(InfoResults result) {
                        if (result.getCode() == 200) {
                            // The page given to the view is the one requested, not one read from
                            // the response.
                            getView().showInfoList(page, result);
                        } else {
                            getView().showError(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * position is never sent to the server; it is only carried through the callback and handed
     * back with the result.
     */
    public void doPraise(long articleId, String token, final int position) {
        ApiClient.getMainApi()
                .praiseArticle(articleId, token)
                .compose(HttpUtil.<InfoDopraiseResults>getApiTransformer())
                .compose(HttpUtil.<InfoDopraiseResults>getScheduler())
                .compose(getView().<InfoDopraiseResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<InfoDopraiseResults>() {
                    @Override
                    public void onNext(InfoDopraiseResults result) {
                        // Unlike getInfoList, no code is checked here: every response, successful
                        // or not, goes to showPraiseResult, which must inspect it.
                        getView().showPraiseResult(result, position);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
