/*
 * Carries the result of confirming a real-name code: an access token, the id code and the name,
 * all strings inside data.
 */
package com.galbeto.auction.model;

/**
 * Answer to confirming the real-name code.
 */
public class ConfirmRealNameResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * idCode has no setter, while callers can replace accessToken and name.
     */
    public static class DataBean {
        private String accessToken;
        private String idCode;
        private String name;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getIdCode() {
            return idCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
