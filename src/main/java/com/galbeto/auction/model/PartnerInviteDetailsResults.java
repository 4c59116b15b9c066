/*
 * Holds the detail of one invited user in four parts: an invite token, a profile with invitation
 * counts and an order total, a list of log entries and a list of orders. Callers go through
 * getData() and then the part they need. Nothing here creates empty lists, so an unset part is
 * null and must be checked. Amounts are longs in the profile and in each order, while the times in
 * logs and orders are plain strings.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Detail of one invited user: profile, reward logs and orders.
 */
public class PartnerInviteDetailsResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String inviteToken;
        /**
         * The profile part; when unset its counts default to 0 and its strings to null.
         */
        private DetailsDtoBean detailsDto;
        private List<LogsBean> logs;
        private List<OrderlistBean> orderlist;

        public String getInviteToken() {
            return inviteToken;
        }

        public void setInviteToken(String inviteToken) {
            this.inviteToken = inviteToken;
        }

        public DetailsDtoBean getDetailsDto() {
            return detailsDto;
        }

        public void setDetailsDto(DetailsDtoBean detailsDto) {
            this.detailsDto = detailsDto;
        }

        public List<LogsBean> getLogs() {
            return logs;
        }

        public void setLogs(List<LogsBean> logs) {
            this.logs = logs;
        }

        public List<OrderlistBean> getOrderlist() {
            return orderlist;
        }

        public void setOrderlist(List<OrderlistBean> orderlist) {
            this.orderlist = orderlist;
        }

        public static class DetailsDtoBean {
            private String phone;
            /**
             * An int code here, while LogsBean holds its type as a String, so the two cannot be
             * compared directly.
             */
            private int type;
            private int brokerType;
            private String inviterPhone;
            /**
             * This and the next two counts are plain ints; only inviterNum has a setter, so the
             * other two keep what they were filled with.
             */
            private int inviterNum;
            private int inviterPlatinumNum;
            private int inviterDiamondNum;
            /**
             * A long amount with no setter.
             */
            private long orderPrice;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getBrokerType() {
                return brokerType;
            }

            public void setBrokerType(int brokerType) {
                this.brokerType = brokerType;
            }

            public String getInviterPhone() {
                return inviterPhone;
            }

            public void setInviterPhone(String inviterPhone) {
                this.inviterPhone = inviterPhone;
            }

            public int getInviterNum() {
                return inviterNum;
            }

            public void setInviterNum(int inviterNum) {
                this.inviterNum = inviterNum;
            }

            public int getInviterPlatinumNum() {
                return inviterPlatinumNum;
            }

            public int getInviterDiamondNum() {
                return inviterDiamondNum;
            }

            public long getOrderPrice() {
                return orderPrice;
            }
        }

        public static class LogsBean {
            /**
             * Text, unlike the int type of DetailsDtoBean.
             */
            private String type;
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

        public static class OrderlistBean {
            private String describe;
            /**
             * The amount is a long while describe, introduce and time are strings; of these only
             * time has a setter.
             */
            private long paidAmount;
            private String introduce;
            private String time;

            public String getDescribe() {
                return describe;
            }

            public long getPaidAmount() {
                return paidAmount;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
