/*
 * Holds the app-version response: a BaseResults subclass whose data field carries a DataBean with
 * two integer version numbers and a message string.
 */
package com.galbeto.auction.model;

/**
 * description：APP最新版本
 */

public class AppVersionResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both version numbers are plain ints that read 0 when never set; nothing here compares them,
     * so any rule between lowest and current version lives with the callers.
     */
    public static class DataBean {
        /**
         * lowestVersion : 1
         * nowVersion : 1
         * message : string
         */

        private int lowestVersion;
        private int nowVersion;
        private String message;

        public int getLowestVersion() {
            return lowestVersion;
        }

        public void setLowestVersion(int lowestVersion) {
            this.lowestVersion = lowestVersion;
        }

        public int getNowVersion() {
            return nowVersion;
        }

        public void setNowVersion(int nowVersion) {
            this.nowVersion = nowVersion;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
