/*
 * Loads the proxy-bid list ten entries per page and cancels single entries, pushing each outcome
 * to the activity that owns this presenter. Both requests run through the same chain: the shared
 * scheduler and API transformers, then the view's bindToLifecycle, then a ResultSubscriber. That
 * subscriber treats code 200 as success and routes any other code, or an ApiException, to
 * showError.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.model.EntrustResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.EntrustActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import java.util.concurrent.TimeUnit;

/**
 * Description: 委托列表界面Presenter
 */

public class EntrustPresenter extends BasePresenter<EntrustActivity>{

    /**
     * 获取委托列表
     * @param page 分页页码
     */
    public void loadEntrusts(final int page) {
        // Page size is fixed at 10. page is captured final so the success callback can hand it
        // back with the data, and the view can tell which page the entries belong to.
        ApiClient.getMainApi()
                .getProxyBidList(page, 10)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes getProxyBidList emits EntrustResults; any other type
                        // throws ClassCastException here.
                        handleEntrusts((EntrustResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    // Only code 200 counts as success. For example, a response with code 500 shows
                    // its server message and onEntrustLoaded is not called.
                    public void handleEntrusts(EntrustResults entrustResults) {
                        if (entrustResults.getCode() == 200) {
                            getView().onEntrustLoaded(page, entrustResults.getData());
                        } else {
                            getView().showError(entrustResults.getMsg());
                        }
                    }
                });
    }

    /**
     * 取消委托
     * @param entry 要取消的委托条目
     */
    public void cancelEntrust(final EntrustResults.DataBean.EntryBean entry) {
        // throttleFirst passes the first emission and drops any further ones for two seconds. The
        // whole entry, not just its proxy id, is captured so that onEntryRemoved is told which
        // entry the cancellation applied to.
        ApiClient.getMainApi().cancelProxyBid(entry.getProxyId()).throttleFirst(2, TimeUnit.SECONDS)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleCancel((CommenBooleanResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleCancel(CommenBooleanResults commenBooleanResults) {
                        if (commenBooleanResults.getCode() == 200) {
                            getView().onEntryRemoved(commenBooleanResults.getMsg(), entry);
                        } else {
                            getView().showError(commenBooleanResults.getMsg());
                        }
                    }
                });
    }
}
