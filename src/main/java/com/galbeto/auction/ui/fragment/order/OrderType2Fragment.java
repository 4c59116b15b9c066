/*
 * Order list for type 2, the value used for event filtering and presenter loads.
 */
package com.galbeto.auction.ui.fragment.order;

public class OrderType2Fragment extends OrderBaseFragment {

    public static OrderType2Fragment newInstance() {
        return new OrderType2Fragment();
    }

    @Override
    public int getOrderType() {
        return 2;
    }
}
