/*
 * Answer to verifying the pay password. data.tokens lists TokensBeans, each pairing a paymentType
 * string with a token and a paid flag. Only token has a setter; paymentType and paid can be read
 * but not set from code.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Answer to verifying the pay password: one token per payment type.
 */
public class VerifyPayPwdResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<TokensBean> tokens;

        public List<TokensBean> getTokens() {
            return tokens;
        }

        public static class TokensBean {
            private String paymentType;
            private String token;
            /**
             * A Java boolean, so it is false until the answer sets it.
             */
            private boolean paid;

            public String getPaymentType() {
                return paymentType;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public boolean isPaid() {
                return paid;
            }
        }
    }
}
