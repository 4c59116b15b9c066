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
        private PrivateAccountBean privateAccount;
        private PublicAccountBean publicAccount;

        public PrivateAccountBean getPrivateAccount() {
            return privateAccount;
        }

        public void setPrivateAccount(PrivateAccountBean privateAccount) {
            this.privateAccount = privateAccount;
        }

        public PublicAccountBean getPublicAccount() {
            return publicAccount;
        }

        public void setPublicAccount(PublicAccountBean publicAccount) {
            this.publicAccount = publicAccount;
        }

        public static class PrivateAccountBean {
            private String accountName;
            private String account;
            private String openingBank;

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getOpeningBank() {
                return openingBank;
            }

            public void setOpeningBank(String openingBank) {
                this.openingBank = openingBank;
            }
        }

        public static class PublicAccountBean {
            private String accountName;
            private String account;
            private String openingBank;

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getOpeningBank() {
                return openingBank;
            }

            public void setOpeningBank(String openingBank) {
                this.openingBank = openingBank;
            }
        }
    }
}
