/*
 * Carries one long balance inside data. data stays null until set, and balance stays 0 if data
 * exists but balance was never assigned.
 */
package com.galbeto.auction.model;

/**
 * Answer carrying a balance.
 */
public class CommenLongResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private long balance;

        public long getBalance() {
            return balance;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }
    }
}
