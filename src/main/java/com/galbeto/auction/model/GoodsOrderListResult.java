package com.galbeto.auction.model;

/**
 * Points-shop orders.
 */
public class GoodsOrderListResult extends BaseResults {
    public static class Order {
        private long orderId;

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }
    }
}
