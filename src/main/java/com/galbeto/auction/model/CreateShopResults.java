/*
 * Carries the create-shop response: a BaseResults subclass whose data field holds one DataBean
 * with a certification type code, a check status code, a pair of merchant tokens and three image
 * or licence strings, all reached only through getters and setters.
 */
package com.galbeto.auction.model;

/**
 * description：创店结果
 */

public class CreateShopResults extends BaseResults {
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * DataBean is an inner class, not static, so each instance holds a reference to an enclosing
     * CreateShopResults and can only be built through one, unlike the static DataBean classes
     * beside it in this package.
     */
    public  class DataBean {
        private int certifyType;
        private int checkStatus;
        /**
         * The merchant token and its refresh companion are stored side by side as plain strings;
         * nothing here checks or relates them.
         */
        private String merchantToken;
        private String refreshMerchantToken;
        private String positiveImgUrl;
        private String reverseImgUrl;
        private String businessLicense;

        public int getCertifyType() {
            return certifyType;
        }

        public void setCertifyType(int certifyType) {
            this.certifyType = certifyType;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getMerchantToken() {
            return merchantToken;
        }

        public void setMerchantToken(String merchantToken) {
            this.merchantToken = merchantToken;
        }

        public String getRefreshMerchantToken() {
            return refreshMerchantToken;
        }

        public void setRefreshMerchantToken(String refreshMerchantToken) {
            this.refreshMerchantToken = refreshMerchantToken;
        }

        public String getPositiveImgUrl() {
            return positiveImgUrl;
        }

        public void setPositiveImgUrl(String positiveImgUrl) {
            this.positiveImgUrl = positiveImgUrl;
        }

        public String getReverseImgUrl() {
            return reverseImgUrl;
        }

        public void setReverseImgUrl(String reverseImgUrl) {
            this.reverseImgUrl = reverseImgUrl;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }
    }
}
