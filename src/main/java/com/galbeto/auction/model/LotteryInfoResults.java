/*
 * Holds a lottery's lucky number and winning user as two Strings in DataBean, each with a getter
 * and a setter.
 */
package com.galbeto.auction.model;

/**
 * Lucky number and winner of a live lottery.
 */
public class LotteryInfoResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A String, so a number with leading zeros keeps them.
         */
        private String luckNum;
        private String luckUser;

        public String getLuckNum() {
            return luckNum;
        }

        public void setLuckNum(String luckNum) {
            this.luckNum = luckNum;
        }

        public String getLuckUser() {
            return luckUser;
        }

        public void setLuckUser(String luckUser) {
            this.luckUser = luckUser;
        }
    }
}
