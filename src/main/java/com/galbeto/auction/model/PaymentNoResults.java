/*
 * Wraps the payment number created for a bill, read as getData().getPaymentNo(); it has the same
 * shape as MemberUpgradeResults but is a separate type.
 */
package com.galbeto.auction.model;

/**
 * Payment number created for a bill.
 */
public class PaymentNoResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String paymentNo;

        public String getPaymentNo() {
            return paymentNo;
        }

        public void setPaymentNo(String paymentNo) {
            this.paymentNo = paymentNo;
        }
    }
}
