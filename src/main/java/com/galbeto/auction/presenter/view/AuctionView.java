package com.galbeto.auction.presenter.view;

import com.galbeto.auction.model.BaseResults;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * View of the preview-session presenter: the session screen gets the whole page through
 * onDataLoaded, a category tab gets its items through showItems.
 */
public interface AuctionView<T> {
    void showError(String errorMsg);

    default void onDataLoaded(int who, BaseResults model) {
    }

    default void showItems(int page, T results) {
    }

    /** Ties a request to the view's lifecycle; null when the view has none of its own. */
    default LifecycleTransformer<T> lifecycleProvider() {
        return null;
    }
}
