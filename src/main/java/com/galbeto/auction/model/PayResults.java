/*
 * Wraps a single pay token read as getData().getToken(); data is null until set, so calling that
 * chain on an unset result throws NullPointerException.
 */
package com.galbeto.auction.model;

/**
 * WeChat pay token.
 */
public class PayResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
