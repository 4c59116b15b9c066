/*
 * Describes an order's notarization state: whether it is needed, a status code, an error message,
 * signing, reset and submit flags, a payment type, a list of preconditions and a token. Callers
 * read everything through getData(), which is null until set.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Notarization state of an order.
 */
public class NotarialStatusResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean needed;
        private int status;
        private String errorMessage;
        /**
         * A boxed Boolean, unlike the other flags, so it can be null when unset; assigning
         * getSignable() to a primitive boolean then throws NullPointerException.
         */
        private Boolean signable;
        private String signUrl;
        private boolean resetable;
        private boolean submitable;
        private int paymentType;
        private List<String> preConditions;
        private String token;

        public boolean isNeeded() {
            return needed;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public Boolean getSignable() {
            return signable;
        }

        public String getSignUrl() {
            return signUrl;
        }

        public boolean isResetable() {
            return resetable;
        }

        /**
         * Uses the get prefix though it returns a primitive boolean, so callers look for
         * getSubmitable, not isSubmitable.
         */
        public boolean getSubmitable() {
            return submitable;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public List<String> getPreConditions() {
            return preConditions;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
