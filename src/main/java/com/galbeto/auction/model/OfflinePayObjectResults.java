/*
 * Holds two bank accounts for offline payment, a private and a public one, each with an account
 * name, an account number and an opening bank. The two nested account types have identical fields
 * but are separate classes, so code written for one cannot take the other without conversion. None
 * of these fields has a setter, so they stay null unless filled by direct field access.
 */
package com.galbeto.auction.model;

/**
 * Bank accounts for offline payment.
 */
public class OfflinePayObjectResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null unless filled, as is publicAccount; check both before reading their fields.
         */
        private PrivateAccountBean privateAccount;
        private PublicAccountBean publicAccount;

        public PrivateAccountBean getPrivateAccount() {
            return privateAccount;
        }

        public PublicAccountBean getPublicAccount() {
            return publicAccount;
        }

        public static class PrivateAccountBean {
            private String accountName;
            private String account;
            private String openingBank;

            public String getAccountName() {
                return accountName;
            }

            public String getAccount() {
                return account;
            }

            public String getOpeningBank() {
                return openingBank;
            }
        }

        public static class PublicAccountBean {
            private String accountName;
            private String account;
            private String openingBank;

            public String getAccountName() {
                return accountName;
            }

            public String getAccount() {
                return account;
            }

            public String getOpeningBank() {
                return openingBank;
            }
        }
    }
}
