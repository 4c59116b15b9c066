/*
 * Profile of the current user under data: userName, name and realName as three separate strings,
 * plus headImgUrl and typeName. Each field has a plain getter and setter with no checks, so it
 * holds whatever the answer or a caller last put there, and null until set.
 */
package com.galbeto.auction.model;

/**
 * Profile of the current user.
 */
public class UserInfoResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * userName, name and realName are three distinct fields; reading one in place of another
         * gives a different value.
         */
        private String userName;
        private String name;
        private String realName;
        private String headImgUrl;
        private String typeName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
