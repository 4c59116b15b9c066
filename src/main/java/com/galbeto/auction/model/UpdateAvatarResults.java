/*
 * Answer to uploading an avatar: data.headImgUrl holds the new head image's address as a string,
 * with a plain getter and setter.
 */
package com.galbeto.auction.model;

/**
 * Answer to uploading an avatar.
 */
public class UpdateAvatarResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String headImgUrl;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }
    }
}
