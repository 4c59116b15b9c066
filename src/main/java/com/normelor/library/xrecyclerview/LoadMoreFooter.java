package com.normelor.library.xrecyclerview;

/**
 * The view XRecyclerView shows after the last row while the next page loads.
 */
public interface LoadMoreFooter {

    /** A page is being loaded. */
    void onLoading();

    /** The load ended; loadMoreEnabled tells whether more pages remain. */
    void onLoadFinish(boolean loadMoreEnabled);
}
