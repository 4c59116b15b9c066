/*
 * Wraps one DataBean of five stored values, hasProxy, proxyId, price, bidTimes and cancelable,
 * each with a getter and setter. Nothing is computed or validated.
 */
package com.galbeto.auction.model;

public class ProrxyBidStatusResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * No method ties hasProxy to the other fields. When it is false, proxyId, price and
         * bidTimes may still hold 0 or earlier values, so check it before reading them.
         */
        private boolean hasProxy;
        private int proxyId;
        private long price;
        private long bidTimes;
        private boolean cancelable;

        public boolean isHasProxy() {
            return hasProxy;
        }

        public void setHasProxy(boolean hasProxy) {
            this.hasProxy = hasProxy;
        }

        public int getProxyId() {
            return proxyId;
        }

        public void setProxyId(int proxyId) {
            this.proxyId = proxyId;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public long getBidTimes() {
            return bidTimes;
        }

        public void setBidTimes(long bidTimes) {
            this.bidTimes = bidTimes;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }
    }
}
