/*
 * Carries the answer to cancelling a notarization; its data holds one success flag that has a
 * getter but no setter.
 */
package com.galbeto.auction.model;

/**
 * Answer to cancelling a notarization.
 */
public class ResetNotarialResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean success;

        public boolean getSuccess() {
            return success;
        }
    }
}
