/*
 * Fetches the preview sessions of one status. Since the presenter is typed on Object, it routes
 * the answer by the view's runtime type. A PreviewBaseFragment gets showPreviewList or showError,
 * and a BaseHistoryFragment gets onPreviewLoaded or showError. getView() is read again in each
 * callback, so the view attached when the answer arrives is the one told.
 */
package com.galbeto.auction.presenter.preview;

import com.galbeto.auction.model.PreviewListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.fragment.preview.BaseHistoryFragment;
import com.galbeto.auction.ui.fragment.preview.PreviewBaseFragment;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Presenter held by the history screen and the preview lists: the preview sessions of a status.
 * The list reaches a view that shows previews (PreviewBaseFragment.showPreviewList,
 * BaseHistoryFragment.onPreviewLoaded); other views
 * hold it without calling it.
 */
public class HistoryPresenter2 extends BasePresenter<Object> {

    public void getPreviewList(int status) {
        // status is sent as given; there is no page, so the whole list comes in one answer.
        ApiClient.getMainApi()
                .getPreviewList(status)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        PreviewListResults results = (PreviewListResults) o;
                        // The cast happens only after the instanceof check, so a view of neither
                        // type receives no call at all.
                        if (getView() instanceof PreviewBaseFragment) {
                            if (results.getCode() == 200) {
                                ((PreviewBaseFragment) getView()).showPreviewList(results);
                            } else {
                                ((PreviewBaseFragment) getView()).showError(results.getMsg());
                            }
                        }
                        // A separate if, not else-if: a view that is both kinds would be told
                        // twice, once per branch.
                        if (getView() instanceof BaseHistoryFragment) {
                            if (results.getCode() == 200) {
                                ((BaseHistoryFragment) getView()).onPreviewLoaded(results);
                            } else {
                                ((BaseHistoryFragment) getView()).showError(results.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        if (getView() instanceof PreviewBaseFragment) {
                            ((PreviewBaseFragment) getView()).showError(e.getMessage());
                        }
                        // Failures follow the same two checks, each ending in that type's
                        // showError.
                        if (getView() instanceof BaseHistoryFragment) {
                            ((BaseHistoryFragment) getView()).showError(e.getMessage());
                        }
                    }
                });
    }
}
