/*
 * Answer holding the user's type as an int code and a partner token string for sharing; both are
 * plain get/set fields under data.
 */
package com.galbeto.auction.model;

/**
 * User type and partner token for sharing.
 */
public class UserTypeResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Numeric code; its meaning is not defined in this class.
         */
        private int type;
        private String partnerToken;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPartnerToken() {
            return partnerToken;
        }

        public void setPartnerToken(String partnerToken) {
            this.partnerToken = partnerToken;
        }
    }
}
