/*
 * Order list for type 0, the value used for event filtering and presenter loads.
 */
package com.galbeto.auction.ui.fragment.order;

public class OrderType0Fragment extends OrderBaseFragment {

    public static OrderType0Fragment newInstance() {
        return new OrderType0Fragment();
    }

    @Override
    public int getOrderType() {
        return 0;
    }
}
