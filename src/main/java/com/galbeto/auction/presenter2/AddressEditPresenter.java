/*
 * Sends an address create or edit request for AddressEditActivity and reports the outcome to it.
 * updateAddress picks one of two API calls by type and wraps the chosen call in the scheduler,
 * lifecycle and API transformers. It subscribes once, after the switch. A response with code 200
 * goes to onSaveSuccess, and any other code or an ApiException reaching onFail ends in showError
 * with the message.
 */
package com.galbeto.auction.presenter2;

import io.reactivex.Flowable;

import com.galbeto.auction.model.UpdateAddressResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.AddressEditActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

public class AddressEditPresenter extends BasePresenter<AddressEditActivity> {

    /**
     * 新建或修改 收货地址
     * type 类型  1为新建  2为修改
     * id 地址id
     */
    public void updateAddress(final int type, int isDefault, long id, String name, String phone,
                              String province, String city, String region, String address, String cardNo) {
        // Only cases 1 and 2 assign a stream, so type must be one of those two before the
        // subscribe below runs.
        Flowable<UpdateAddressResults> results = null;

        switch (type) {
            //  新建
            case 1:
                // Creating sends no id and passes name before isDefault. The edit call below puts
                // id first and isDefault before name, so the argument order differs between the
                // two endpoints.
                results = ApiClient.getMainApi()
                        .addAddress(name,
                                isDefault,
                                phone,
                                province,
                                city,
                                region,
                                address,
                                cardNo)
                        .compose(HttpUtil.getScheduler())
                        .compose(getView().bindToLifecycle())
                        .compose(HttpUtil.getApiTransformer());

                break;
            //  修改
            case 2:
                results = ApiClient.getMainApi()
                        .updateAddress(id,
                                isDefault,
                                name,
                                phone,
                                province,
                                city,
                                region,
                                address,
                                cardNo)
                        .compose(HttpUtil.getScheduler())
                        .compose(getView().bindToLifecycle())
                        .compose(HttpUtil.getApiTransformer());
                break;
        }

        // Both branches apply bindToLifecycle before getApiTransformer, the reverse of the other
        // presenters here.
        results.subscribe(new ResultSubscriber<UpdateAddressResults>() {
                    @Override
                    public void onNext(UpdateAddressResults resultData) {

                        // Only code 200 counts as saved: a response with code 500, for example,
                        // shows its msg instead of calling onSaveSuccess.
                        if (resultData.getCode() == 200) {
                            getView().onSaveSuccess(resultData);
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
