/*
 * Holds one page of invited users. Each EntryBean has a user name, an invite time and a list of
 * LogsBean records, each with a type, a time and a description. DataBean pairs that list with a
 * page number, and callers walk getData(), then getEntry(), then each entry's getLogs(); any of
 * these lists may be null until set.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * One page of users the current user invited.
 */
public class InviteListResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<EntryBean> entry;
        private int page;

        public List<EntryBean> getEntry() {
            return entry;
        }

        public void setEntry(List<EntryBean> entry) {
            this.entry = entry;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public static class EntryBean {
            private String userName;
            /**
             * Stored as a String, so any parsing or formatting of the time is left to the caller.
             */
            private String inviterTime;
            private List<LogsBean> logs;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getInviterTime() {
                return inviterTime;
            }

            public void setInviterTime(String inviterTime) {
                this.inviterTime = inviterTime;
            }

            public List<LogsBean> getLogs() {
                return logs;
            }

            public void setLogs(List<LogsBean> logs) {
                this.logs = logs;
            }

            public static class LogsBean {
                /**
                 * The only LogsBean field with a setter.
                 */
                private String type;
                /**
                 * A String here, where several other result types keep times as a long; it has a
                 * getter only.
                 */
                private String createTime;
                private String describe;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getDescribe() {
                    return describe;
                }
            }
        }
    }
}
