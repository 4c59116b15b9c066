/*
 * Carries an order's delivery choice as an extra token, plus its fee as a long. Both are read-only
 * and sit inside data, which stays null until assigned.
 */
package com.galbeto.auction.model;

/**
 * Delivery choice of an order and its fee.
 */
public class DeliveryResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String extraToken;
        private long fee;

        public String getExtraToken() {
            return extraToken;
        }

        public long getFee() {
            return fee;
        }
    }
}
