package com.galbeto.auction.ui.fragment.order;

/**
 * Order list for type 1. It reloads when onOrderReset posts MutableEvent(1).
 */
public class OrderType1Fragment extends OrderBaseFragment {

    public static OrderType1Fragment newInstance() {
        return new OrderType1Fragment();
    }

    @Override
    public int getOrderType() {
        return 1;
    }
}
