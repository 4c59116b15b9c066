/*
 * Order tab whose base class receives the STATUS_UNSHIPPED filter.
 */
package com.galbeto.auction.ui.fragment.shop;

/**
 * Shop order tab "待发货".
 */
public class WaitSendFragment extends BaseShopOrderListFragment {

    @Override
    int getOrderType() {
        return STATUS_UNSHIPPED;
    }
}
