package com.galbeto.auction.ui.fragment.shop;

/**
 * Shop order tab "全部".
 */
public class AllOrdersFragment extends BaseShopOrderListFragment {

    @Override
    int getOrderType() {
        return STATUS_ALL;
    }
}
