/*
 * Feeds the home tab fragment from two independent requests bound to its lifecycle. loadBanner
 * shows the banner only when the list is non-empty, and falls back to the fragment's cached banner
 * when it is empty or when the request fails. loadData gets every auction kind in one response and
 * splits it into three item lists. It passes an empty list instead of null for any missing kind.
 */
package com.galbeto.auction.presenter;

import com.galbeto.auction.model.MainBannerResults;
import com.galbeto.auction.model.MainInfoResult;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.fragment.Tab11Fragment;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter behind Tab11Fragment (home): the banner and the auction lists by kind.
 */
public class MainPresenter extends BasePresenter<Tab11Fragment> {

    /** A non-empty banner list is shown; otherwise the cached banner is replayed. */
    public void loadBanner() {
        ApiClient.getMainApi().getBannerList()
                .compose(HttpUtil.<MainBannerResults>getApiTransformer())
                .compose(HttpUtil.<MainBannerResults>getScheduler())
                .compose(getView().<MainBannerResults>bindToLifecycle())
                .subscribe(new ResultSubscriber<MainBannerResults>() {
                    @Override
                    public void onNext(MainBannerResults results) {
                        // Each link in the chain is null-checked before the next getter. A 200
                        // response with no data, a null dtolist or an empty one therefore goes to
                        // the cache, not to a blank banner.
                        if (results.getCode() == 200 && results.getData() != null
                                && results.getData().getDtolist() != null && !results.getData().getDtolist().isEmpty()) {
                            getView().showBanner(results);
                        } else {
                            getView().loadCachedBanner();
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        // A failed request is treated like an empty answer: the cached banner is
                        // shown and no error reaches the user.
                        getView().loadCachedBanner();
                    }
                });
    }

    /** The three lists, in the order the home list shows them: direct, live (show) and timed auctions. */
    public void loadData() {
        ApiClient.getMainApi().getMainAuctions()
                .compose(HttpUtil.<MainInfoResult>getApiTransformer())
                .compose(HttpUtil.<MainInfoResult>getScheduler())
                .compose(getView().<MainInfoResult>bindToLifecycle())
                .subscribe(new ResultSubscriber<MainInfoResult>() {
                    @Override
                    public void onNext(MainInfoResult result) {
                        // Only the auction object itself is required here; a missing individual
                        // kind is handled by items().
                        if (result.getCode() == 200 && result.getData() != null && result.getData().getAuction() != null) {
                            MainInfoResult.Auctions auctions = result.getData().getAuction();
                            // Example: a response with only timeAuction set gives two empty lists
                            // followed by the timed items.
                            getView().showMainList(items(auctions.getDirectAuction()),
                                    items(auctions.getShowAuction()), items(auctions.getTimeAuction()));
                        } else {
                            // Any non-200 code, and a 200 response without data or auction, both
                            // show the response's message as a load error.
                            getView().showLoadError(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showLoadError(e.getMessage());
                    }
                });
    }

    /**
     * Turns a missing kind, or a kind with no item list, into a new empty ArrayList so the view
     * never gets null; otherwise it returns whatever getItems() returns.
     */
    private static List<MainInfoResult.Item> items(MainInfoResult.Auction auction) {
        return auction == null || auction.getItems() == null ? new ArrayList<MainInfoResult.Item>() : auction.getItems();
    }
}
