/*
 * Answer to uploading an appraisal image: data pairs the stored image's long id with its url
 * string, so a caller can show the image and keep its id.
 */
package com.galbeto.auction.model;

/**
 * Answer to uploading an appraisal image.
 */
public class UploadAuthenticateImgResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private long id;
        private String url;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
