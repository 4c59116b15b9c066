/*
 * Two independent requests, both bound to RecommendDetailsActivity's lifecycle, report back to it.
 * A 200 code either binds the loaded details or confirms the upgrade. Any other code, or a failed
 * request, goes to showMessage.
 */
package com.galbeto.auction.presenter.activity;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.PartnerInviteDetailsResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.share.RecommendDetailsActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Loads an invitee's details and upgrades the invitee to broker for RecommendDetailsActivity.
 */
public class RecommendDetailsPresenter extends BasePresenter<RecommendDetailsActivity> {

    /**
     * partnerToken, userId and type are sent unchanged; on success only getData() reaches the
     * view.
     */
    public void loadDetails(String partnerToken, long userId, int type) {
        ApiClient.getMainApi().getPartnerInviteDetails(partnerToken, userId, type)
                .compose(HttpUtil.<PartnerInviteDetailsResults>getScheduler())
                .compose(getView().<PartnerInviteDetailsResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<PartnerInviteDetailsResults>() {
                    @Override
                    public void onNext(PartnerInviteDetailsResults results) {
                        if (results.getCode() == 200) {
                            getView().bindDetails(results.getData());
                        } else {
                            // A non-200 code and a failed request both end in showMessage, so the
                            // screen shows them the same way.
                            getView().showMessage(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }
                });
    }

    /** On success the screen shows the message and loads the details again. */
    public void upgradeBroker(String inviteToken) {
        // Only the invite token is sent; the reload after success is not started here but left to
        // the view.
        ApiClient.getMainApi().upgradeBroker(inviteToken)
                .compose(HttpUtil.<BaseResults>getScheduler())
                .compose(getView().<BaseResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                        if (results.getCode() == 200) {
                            // The success text is fixed in the code rather than taken from the
                            // response, so the server's message is shown only for non-200 codes.
                            getView().showMessageAndRefresh("升级成功");
                        } else {
                            getView().showMessage(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }
                });
    }
}
