/*
 * Returns an invoice fee as a long and an invoice token as a String, both read-only through
 * getData().
 */
package com.galbeto.auction.model;

/**
 * Invoice created for an order.
 */
public class InvoiceResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a long with no setter.
         */
        private long fee;
        private String invoiceToken;

        public long getFee() {
            return fee;
        }

        public String getInvoiceToken() {
            return invoiceToken;
        }
    }
}
