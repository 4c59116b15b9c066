/*
 * Holds the sign-in response: data carries a DataBean with a check count, a checked flag and a
 * description string, as the sample in the class comment shows.
 */
package com.galbeto.auction.model;

/**
 * description：签到信息结果
 */

public class SignResult extends BaseResults {

    /**
     * data : {"checkTimes":0,"isChecked":true,"describ":"string"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * checkTimes : 0
         * isChecked : true
         * describ : string
         */

        private int checkTimes;
        /**
         * The field is named isChecked, but isChecked() and setChecked() form a bean property
         * called checked, so field-based and accessor-based mapping see different names.
         */
        private boolean isChecked;
        private String describ;

        public int getCheckTimes() {
            return checkTimes;
        }

        public void setCheckTimes(int checkTimes) {
            this.checkTimes = checkTimes;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getDescrib() {
            return describ;
        }

        public void setDescrib(String describ) {
            this.describ = describ;
        }
    }
}
