/*
 * Holds the user's points-shop orders directly as a list in data. Each order has a numeric id, an
 * order number, an int status, the item's name and image, and its points cost.
 */
package com.galbeto.auction.model;

/**
 * Points-shop orders.
 */
public class GoodsOrderListResult extends BaseResults {
    private java.util.List<Order> data;

    public java.util.List<Order> getData() {
        return data;
    }

    public void setData(java.util.List<Order> data) {
        this.data = data;
    }

    /**
     * One order. orderStatus is a plain int whose values are not defined here. orderId and
     * integralNum have no setters, while the other fields do.
     */
    public static class Order {
        private long orderId;
        private String orderNo;
        private int orderStatus;
        private String name;
        private String imgUrl;
        private int integralNum;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIntegralNum() {
            return integralNum;
        }

        public long getOrderId() {
            return orderId;
        }
    }
}
