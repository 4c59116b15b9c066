/*
 * Holds the wallet's cash log entries. Each entry has an amount as a long, a reason, a time kept
 * as a string and an int type.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Cash bill details of the wallet.
 */
public class BillCashDetailsListResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * logs stays null until assigned, and its setter replaces the whole list.
     */
    public static class DataBean {
        private List<LogsBean> logs;

        public List<LogsBean> getLogs() {
            return logs;
        }

        public void setLogs(List<LogsBean> logs) {
            this.logs = logs;
        }

        /**
         * One log line. type is a plain int whose values are not defined here; amount and reason
         * have no setters, while time and type do.
         */
        public static class LogsBean {
            private long amount;
            private String reason;
            private String time;
            private int type;

            public long getAmount() {
                return amount;
            }

            public String getReason() {
                return reason;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
