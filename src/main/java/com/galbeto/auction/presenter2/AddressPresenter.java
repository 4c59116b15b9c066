/*
 * Loads pages of the user's address list and deletes addresses for AddressActivity. Both requests
 * go through the scheduler, API and lifecycle transformers in that order, then into a
 * ResultSubscriber. That subscriber sends code 200 results to the view and shows the message of
 * any other code or failure. The two loading helpers fix the page size at 10 and differ only in
 * which page they ask for.
 */
package com.galbeto.auction.presenter2;

import com.galbeto.auction.model.AddressListResults;
import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.AddressActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

public class AddressPresenter extends BasePresenter<AddressActivity> {
    /**
     * page is final because the anonymous subscriber reads it later, to tell onListLoaded which
     * page the list belongs to.
     */
    public void fetchAddressPage(final int page, int size) {
        ApiClient.getMainApi()
                .getAddressList(page, size)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<AddressListResults>() {
                    @Override
                    public void onNext(AddressListResults resultData) {
                        if (resultData.getCode() == 200) {
                            getView().onListLoaded(page, resultData);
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

    //获取初始第一页数据
    public void loadFirstAddressPage() {
        final int DEFAULT_PAGE_SIZE = 10;
        // Pages start at 1 here, so a first load is page 1 with 10 items, and
        // loadAddressPageDefault(2) asks for page 2 with the same size.
        fetchAddressPage(1, DEFAULT_PAGE_SIZE);
    }

    public void loadAddressPageDefault(final int page) {
        final int DEFAULT_PAGE_SIZE = 10;
        fetchAddressPage(page, DEFAULT_PAGE_SIZE);
    }

    public void deleteAddress (int id) {
        ApiClient.getMainApi()
                .deleteAddress(id)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<CommenBooleanResults>() {
                    @Override
                    public void onNext(CommenBooleanResults resultData) {

                        if (resultData.getCode() == 200) {
                            // onDeleteSuccess receives nothing from the response, so the view has
                            // to keep track of which id it asked to delete.
                            getView().onDeleteSuccess();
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
