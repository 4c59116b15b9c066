/*
 * Carries the order token returned after choosing how an order is paid. The token sits inside
 * data, which stays null until assigned.
 */
package com.galbeto.auction.model;

/**
 * Answer to confirming an order's pay way.
 */
public class ConfirmOrderResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderToken;

        public String getOrderToken() {
            return orderToken;
        }

        public void setOrderToken(String orderToken) {
            this.orderToken = orderToken;
        }
    }
}
