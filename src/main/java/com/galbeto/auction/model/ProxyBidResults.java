/*
 * Returns the id of the created proxy bid through getData().getProxyId(); proxyId has no setter
 * and is 0 until filled.
 */
package com.galbeto.auction.model;

/**
 * Answer to creating a proxy bid.
 */
public class ProxyBidResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private long proxyId;

        public long getProxyId() {
            return proxyId;
        }
    }
}
