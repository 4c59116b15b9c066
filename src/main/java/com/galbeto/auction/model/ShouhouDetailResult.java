/*
 * Holds one after-sales request under data: return status code, remark, upload and check times,
 * reason, seller with address and telephone, and an acc list. All fields but telephone have only
 * getters, so app code reads them but cannot change them.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Detail of one after-sales request.
 */
public class ShouhouDetailResult extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Status as an int code; its values are not defined in this class.
         */
        private int returnStatus;
        private String remark;
        private String uploadTime;
        private String reason;
        private String checkTime;
        private String seller;
        private String address;
        private String telephone;
        /**
         * List of strings in the answer's order; without a setter, only the parser fills it.
         */
        private List<String> acc;

        public int getReturnStatus() {
            return returnStatus;
        }

        public String getRemark() {
            return remark;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public String getReason() {
            return reason;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getSeller() {
            return seller;
        }

        public String getAddress() {
            return address;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public List<String> getAcc() {
            return acc;
        }
    }
}
