/*
 * Carries three groups of chat data under DataBean: login credentials for the chat account, an IM
 * account id and the user's profile. DataBean and the two account beans have getters only, so
 * their values cannot be changed through this code; UserMsgBean is the one part with setters.
 * Callers reach each group with getData() and then the matching getter, and each may be null until
 * filled.
 */
package com.galbeto.auction.model;

/**
 * Customer-service chat account and the user shown to the agent.
 */
public class HuanxinInfoResult extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A user name and password pair, both plain Strings with getters only.
         */
        private ChattingAcctInfoBean chattingAcctInfo;
        private ImAccountBean imAccount;
        private UserMsgBean userMsg;

        public ChattingAcctInfoBean getChattingAcctInfo() {
            return chattingAcctInfo;
        }

        public ImAccountBean getImAccount() {
            return imAccount;
        }

        public UserMsgBean getUserMsg() {
            return userMsg;
        }

        public static class ChattingAcctInfoBean {
            private String huanxinUser;
            private String huanxinPass;

            public String getHuanxinUser() {
                return huanxinUser;
            }

            public String getHuanxinPass() {
                return huanxinPass;
            }
        }

        public static class ImAccountBean {
            /**
             * Shares its bean's name, so it is read as getImAccount().getImAccount().
             */
            private String imAccount;

            public String getImAccount() {
                return imAccount;
            }
        }

        /**
         * The only bean in this file with setters, so its fields can be changed after it is read.
         */
        public static class UserMsgBean {
            private String userName;
            private String realName;
            private String phone;
            private String description;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
