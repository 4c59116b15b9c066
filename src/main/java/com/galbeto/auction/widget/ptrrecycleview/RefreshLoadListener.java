package com.galbeto.auction.widget.ptrrecycleview;

/**
 * Told when a PtrRecycleView is pulled to refresh or scrolled to its end to load more. The list
 * calls onRefreshLoad, which by default goes on to onLoad and then onRefresh, so a listener
 * overrides whichever one of the three it likes.
 */
public interface RefreshLoadListener {

    default void onRefreshLoad() {
        onLoad();
    }

    default void onLoad() {
        onRefresh();
    }

    default void onRefresh() {
    }
}
