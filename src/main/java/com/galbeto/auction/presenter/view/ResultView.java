/*
 * Contract for a view that receives typed results tagged with a request id, error text, and a
 * lifecycle transformer for binding requests.
 */
package com.galbeto.auction.presenter.view;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.mvp.mvp.BaseView;
import com.galbeto.mvp.mvp.BasePresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface ResultView<T extends BaseResults,P extends BasePresenter> extends BaseView<P> {
    void showResults(int requestId,T result);
    void showError(String errorMsg);
    LifecycleTransformer<T> bindLifecycle();
}
