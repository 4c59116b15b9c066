/*
 * Order list for type 5, reloaded by MutableEvent(5) from both onOrderUpdated and onOrderReset.
 */
package com.galbeto.auction.ui.fragment.order;

public class OrderType5Fragment extends OrderBaseFragment {

    public static OrderType5Fragment newInstance() {
        return new OrderType5Fragment();
    }

    @Override
    public int getOrderType() {
        return 5;
    }
}
