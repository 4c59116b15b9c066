package com.galbeto.auction.model;

/**
 * Answer to uploading an after-sales image.
 */
public class UploadImgResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** Address of the stored image. */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
