/*
 * Loads one page of the preview list for a PreviewBaseFragment and shows either the list or an
 * error message.
 */
package com.galbeto.auction.presenter.auction;

import com.galbeto.auction.model.PreviewListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.fragment.previewAuction.PreviewBaseFragment;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.mvp.BasePresenter;

public class PreviewListPresenter extends BasePresenter<PreviewBaseFragment> {

    /**
     * 预展页面数据获取
     * @param pageNo
     */
    public void loadPreviewList(int pageNo){
        // getView() is read when the chain is built, so the fragment must be attached;
        // bindToLifecycle ends the request along with the fragment's lifecycle.
        ApiClient.getMainApi()
                .getPreviewList(pageNo)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber(){

                    @Override
                    public void onNext(Object o) {
                        handleResults((PreviewListResults)o);
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        PreviewListPresenter.this.getView().showError(e.getMessage());
                    }

                    public void handleResults(PreviewListResults results){
                        // Only code 200 is a success; any other code shows the server's msg, while
                        // failures reported as ApiException show the exception message.
                        if (results.getCode() == 200) {
                            PreviewListPresenter.this.getView().showPreviewList(results);
                        } else {
                            PreviewListPresenter.this.getView().showError(results.getMsg());
                        }
                    }
                });
    }

}
