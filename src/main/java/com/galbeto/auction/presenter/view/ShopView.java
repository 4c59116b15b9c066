package com.galbeto.auction.presenter.view;

import com.galbeto.auction.model.GoodsListResult;
import com.galbeto.auction.model.GoodsTypeResult;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

/**
 * View of the points-shop presenter: the shop tab (ShopFragment) and the shop screen
 * (ShopActivity) on the same layout.
 */
public interface ShopView {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void showGoods(int pageNum, List<GoodsListResult.Treasure> goods);

    void showTypes(List<GoodsTypeResult.GoodsType> goodsTypes);

    void hideLoading();

    void showError(String msg);
}
