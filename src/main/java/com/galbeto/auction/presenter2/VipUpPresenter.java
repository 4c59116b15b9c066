/*
 * Loads the membership grades for VipUpActivity and requests an upgrade to a chosen grade.
 * loadVipInfo always calls getVipTypes with 0 and hands a code 200 result to showVipList.
 * loadMemberUpgrade sends the gradeId and, on code 200, opens payment with the data part of the
 * reply. In both methods, any other code or an ApiException is shown through showError.
 */
package com.galbeto.auction.presenter2;

import com.galbeto.auction.model.MemberUpgradeResults;
import com.galbeto.auction.model.VipResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.VipUpActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

public class VipUpPresenter extends BasePresenter<VipUpActivity> {


    public void loadVipInfo() {
        // bindToLifecycle is read from getView() while the chain is built, so the view must be
        // attached.
        ApiClient.getMainApi()
                .getVipTypes(0)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<VipResults>() {
                    @Override
                    public void onNext(VipResults resultData) {

                        // A reply with a code other than 200, for example 401, shows its msg and
                        // does not call showVipList.
                        if (resultData.getCode() == 200) {
                            getView().showVipList(resultData);
                        } else {
                            getView().showError(resultData.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });

    }

    /**
     * gradeId goes to upgradeMember without any check here, so the caller decides which grade is
     * requested.
     */
    public void loadMemberUpgrade(long gradeId) {
        // The transformer order matches loadVipInfo: scheduler, then API transformer, then the
        // lifecycle binding.
        ApiClient
                .getMainApi()
                .upgradeMember(gradeId)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<MemberUpgradeResults>() {
                    @Override
                    public void onNext(MemberUpgradeResults resultData) {

                        if (resultData.getCode() == 200) {
                            // Only the data part reaches the view here, while showVipList receives
                            // the whole result.
                            getView().openPayment(resultData.getData());
                        } else {
                            getView().showError(resultData.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }
                });
    }

}
