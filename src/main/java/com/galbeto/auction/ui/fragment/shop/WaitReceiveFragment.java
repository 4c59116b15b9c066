/*
 * Order tab whose base class receives the STATUS_UNRECEIVED filter.
 */
package com.galbeto.auction.ui.fragment.shop;

/**
 * Shop order tab "待收货".
 */
public class WaitReceiveFragment extends BaseShopOrderListFragment {

    @Override
    int getOrderType() {
        return STATUS_UNRECEIVED;
    }
}
