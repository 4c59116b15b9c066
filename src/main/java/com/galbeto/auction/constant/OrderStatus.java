package com.galbeto.auction.constant;

/**
 * Statuses of a points-shop order, the same numbers the shop order tabs ask the server for
 * (BaseShopOrderListFragment.STATUS_UNSHIPPED / STATUS_UNRECEIVED).
 */
public class OrderStatus {

    /** 待发货 */
    public static final int WAIT_SEND = 2;

    /** 待收货 */
    public static final int WAIT_RECEIVE = 3;
}
