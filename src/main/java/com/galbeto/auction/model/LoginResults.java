/*
 * Holds the login answer in DataBean: the user's id and names, the user type, a device value, the
 * access and refresh tokens with their issued and expired times, profile fields and an inviter
 * token. Every DataBean field has both a getter and a setter, so the bean can be filled or changed
 * field by field after login. The newUser flag sits first but is read and written like the rest.
 */
package com.galbeto.auction.model;

/**
 * Login answer: tokens and the user profile.
 */
public class LoginResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields left unset read as zero, false or null, so a missing value shows up as 0 or null
     * rather than failing.
     */
    public static class DataBean {
        /**
         * An int, while several other ids in this model are long, so it holds values only up to
         * Integer.MAX_VALUE.
         */
        private int userId;
        private String userName;
        private String name;
        private int typeId;
        private String typeName;
        private String group;
        private String mobileMAC;
        /**
         * Both tokens are plain Strings; setting one changes neither the other nor the times
         * below.
         */
        private String accessToken;
        private String refreshToken;
        /**
         * issuedTime and expiredTime are raw longs; nothing here compares them or checks expiry,
         * so any expiry test is up to the caller.
         */
        private long issuedTime;
        private long expiredTime;
        private String headImgUrl;
        private String realName;
        /**
         * An int code that this class does not interpret; unset, it reads as 0.
         */
        private int gender;
        private String nickName;
        /**
         * Held as a String, so leading zeros and letters are kept exactly as given.
         */
        private String idCardNo;
        private String inviterToken;
        /** True on the login that created the account (the new-user reward). */
        private boolean newUser;

        public boolean isNewUser() {
            return newUser;
        }

        public void setNewUser(boolean newUser) {
            this.newUser = newUser;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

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

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getMobileMAC() {
            return mobileMAC;
        }

        public void setMobileMAC(String mobileMAC) {
            this.mobileMAC = mobileMAC;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public long getIssuedTime() {
            return issuedTime;
        }

        public void setIssuedTime(long issuedTime) {
            this.issuedTime = issuedTime;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public String getInviterToken() {
            return inviterToken;
        }

        public void setInviterToken(String inviterToken) {
            this.inviterToken = inviterToken;
        }
    }
}
