/*
 * Carries the UnionPay web payment url inside data. Both data and url can be set, and each stays
 * null until assigned.
 */
package com.galbeto.auction.model;

/**
 * UnionPay web payment address.
 */
public class FastunionPayResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
