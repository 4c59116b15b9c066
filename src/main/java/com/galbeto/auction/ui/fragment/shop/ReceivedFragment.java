/*
 * Order tab whose base class receives the STATUS_RECEIVED filter.
 */
package com.galbeto.auction.ui.fragment.shop;

/**
 * Shop order tab "已收货".
 */
public class ReceivedFragment extends BaseShopOrderListFragment {

    @Override
    int getOrderType() {
        return STATUS_RECEIVED;
    }
}
