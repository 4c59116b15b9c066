/*
 * Manages the user's consignment list: paged loading, deleting an entry, and starting payment for
 * an entry. Each request passes through the shared scheduler and API transformers and the
 * activity's bindToLifecycle, then a ResultSubscriber that treats code 200 as success. Every
 * failure, whether a non-200 code or an ApiException, surfaces through showMessage. The two page
 * helpers delegate to loadStorePageSized with a page size of 10.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.DelStoreResults;
import com.galbeto.auction.model.StoreResults;
import com.galbeto.auction.model.TakeMyStoreResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.my.MyStoreActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Description: 我的藏拍界面Presenter
 */

public class MyStorePresenter extends BasePresenter<MyStoreActivity> {

    /**
     * 加载藏拍列表
     * @param page 要加载第几页的列表
     * @param size 每页数量
     */
    public void loadStorePageSized(final int page, final int size) {
        // page is captured so showStoreList learns which page the response answers. The whole
        // StoreResults object is passed on, not just getData().
        ApiClient.getMainApi()
                .getConsignmentList(page, size)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleStores((StoreResults) o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }

                    public void handleStores(StoreResults storeResults) {
                        if (storeResults.getCode() == 200) {
                            getView().showStoreList(page, storeResults);
                        } else {
                            getView().showMessage(storeResults.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载藏拍第一页
     */
    public void loadFirstStorePage() {
        // Same as loadStorePage(1): requests page 1 with 10 items.
        loadStorePageSized(1, 10);
    }

    /**
     * Fixes the page size at 10. For example, loadStorePage(4) becomes loadStorePageSized(4, 10).
     */
    public void loadStorePage(int page) {
        loadStorePageSized(page, 10);
    }

    /**
     * 删除藏拍列表条目
     */
    public void deleteStore(long collectId) {
        // Deleting has no throttleFirst. onDeleteSuccess receives neither the id nor any response
        // data, so the activity has to know which entry it asked to delete.
        ApiClient.getMainApi()
                .deleteConsignment(collectId)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleDelete((DelStoreResults) o);
                    }

                    public void handleDelete(DelStoreResults delStoreResults) {
                        if (delStoreResults.getCode() == 200) {
                            getView().onDeleteSuccess();
                        } else {
                            getView().showMessage(delStoreResults.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }
                });
    }

    public void takeStore(int storeType, long id) {
        // storeType and id are sent to payConsignment. On code 200 the returned payment number
        // goes to navigateToPay, and a success response with null data would throw when reading
        // getPaymentNo().
        ApiClient.getMainApi()
                .payConsignment(storeType, id)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleTake((TakeMyStoreResults) o);
                    }

                    public void handleTake(TakeMyStoreResults takeMyStoreResults) {
                        if (takeMyStoreResults.getCode() == 200) {
                            getView().navigateToPay(takeMyStoreResults.getData().getPaymentNo());
                        } else {
                            getView().showMessage(takeMyStoreResults.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showMessage(e.getMessage());
                    }
                });
    }
}
