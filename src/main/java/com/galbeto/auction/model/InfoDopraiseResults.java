/*
 * Returns an article's like count and liked flag in DataBean, read through getData().
 */
package com.galbeto.auction.model;

/**
 * Answer to liking an article.
 */
public class InfoDopraiseResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Read-only here; only the praise flag has a setter.
         */
        private int praiseNum;
        private boolean praise;

        public int getPraiseNum() {
            return praiseNum;
        }

        public boolean isPraise() {
            return praise;
        }

        public void setPraise(boolean praise) {
            this.praise = praise;
        }
    }
}
