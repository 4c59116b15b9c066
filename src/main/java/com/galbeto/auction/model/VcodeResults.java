/*
 * Answer to sending an SMS code: data holds the smstoken string the answer returns, with a plain
 * getter and setter.
 */
package com.galbeto.auction.model;

/**
 * Answer to sending an SMS code.
 */
public class VcodeResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String smstoken;

        public String getSmstoken() {
            return smstoken;
        }

        public void setSmstoken(String smstoken) {
            this.smstoken = smstoken;
        }
    }
}
