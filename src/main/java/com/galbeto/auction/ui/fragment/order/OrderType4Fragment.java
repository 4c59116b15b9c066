/*
 * Order list for type 4, reloaded by MutableEvent(4) from onOrderUpdated and by presenter loads.
 */
package com.galbeto.auction.ui.fragment.order;

public class OrderType4Fragment extends OrderBaseFragment {

    public static OrderType4Fragment newInstance() {
        return new OrderType4Fragment();
    }

    @Override
    public int getOrderType() {
        return 4;
    }
}
