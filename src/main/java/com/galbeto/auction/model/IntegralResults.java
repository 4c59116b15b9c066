/*
 * Wraps a response whose data carries a cash amount, a voucher token and a user flag, each exposed
 * through plain getters and setters.
 */
package com.galbeto.auction.model;

public class IntegralResults extends BaseResults {


    /**
     * data : {"cash":3700,"voucherToken":"VOUCHER_TOKEN","interalUser":true}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * cash : 3700
         * voucherToken : VOUCHER_TOKEN
         * interalUser : true
         */

        private int cash;
        private String voucherToken;
        /**
         * interalUser is read through isInteralUser and stays false when the key is missing, the
         * same as an explicit false.
         */
        private boolean interalUser;

        public boolean isInteralUser() {
            return interalUser;
        }

        public void setInteralUser(boolean interalUser) {
            this.interalUser = interalUser;
        }

        /**
         * Returns 0 when cash was absent from the response.
         */
        public int getCash() {
            return cash;
        }

        public void setCash(int cash) {
            this.cash = cash;
        }

        public String getVoucherToken() {
            return voucherToken;
        }

        public void setVoucherToken(String voucherToken) {
            this.voucherToken = voucherToken;
        }
    }
}
