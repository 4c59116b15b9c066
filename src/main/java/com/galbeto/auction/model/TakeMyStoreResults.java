/*
 * Wraps one DataBean of three stored values, consignmentId, paymentNo and fee, each with a getter
 * and setter; nothing is computed.
 */
package com.galbeto.auction.model;

public class TakeMyStoreResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int consignmentId;
        private String paymentNo;
        /**
         * A long that reads 0 on a bean that was never filled, so a 0 alone does not show whether
         * a fee was set.
         */
        private long fee;

        public int getConsignmentId() {
            return consignmentId;
        }

        public void setConsignmentId(int consignmentId) {
            this.consignmentId = consignmentId;
        }

        public String getPaymentNo() {
            return paymentNo;
        }

        public void setPaymentNo(String paymentNo) {
            this.paymentNo = paymentNo;
        }

        public long getFee() {
            return fee;
        }

        public void setFee(long fee) {
            this.fee = fee;
        }
    }
}
