/*
 * Order list for type 3, reloaded by MutableEvent(3) from onOrderUpdated and by presenter loads.
 */
package com.galbeto.auction.ui.fragment.order;

public class OrderType3Fragment extends OrderBaseFragment {

    public static OrderType3Fragment newInstance() {
        return new OrderType3Fragment();
    }

    @Override
    public int getOrderType() {
        return 3;
    }
}
