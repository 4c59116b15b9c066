/*
 * Holds what a payment number still owes: an overall payment status, a balance and one entry per
 * payment type with its status, amount to pay and accepted channels. Callers read
 * getData().getEntrys() and check each entry. Status codes and channel names are passed through as
 * given.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * What a payment number still owes, per payment type.
 */
public class PayItemResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int paymentStatus;
        private long balance;
        /**
         * Null until set; nothing here creates an empty list.
         */
        private List<EntrysBean> entrys;

        public int getPaymentStatus() {
            return paymentStatus;
        }

        public long getBalance() {
            return balance;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public List<EntrysBean> getEntrys() {
            return entrys;
        }

        public static class EntrysBean {
            private String paymentType;
            private int status;
            private long amountToPay;
            /**
             * A list of channel names as strings, with no setter.
             */
            private List<String> acceptedChannel;

            public String getPaymentType() {
                return paymentType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public long getAmountToPay() {
                return amountToPay;
            }

            public List<String> getAcceptedChannel() {
                return acceptedChannel;
            }
        }
    }
}
