/*
 * Holds a draft appraisal request: the token that names it, the item's name, size and years as
 * strings, and its list of images. Each image carries an id, a url and two state flags that
 * callers can set.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Draft of an appraisal request: token, item description and uploaded images.
 */
public class AuthenticateInfoResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only name has a setter. This class never assigns the token, size, years or image list, so
     * they keep whatever value they were given from outside.
     */
    public static class DataBean {
        private String appraisalToken;
        private List<ImgUrlsBean> imgUrls;
        private String name;
        private String size;
        private String years;

        public String getAppraisalToken() {
            return appraisalToken;
        }

        public List<ImgUrlsBean> getImgUrls() {
            return imgUrls;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSize() {
            return size;
        }

        public String getYears() {
            return years;
        }

        /**
         * One image of the draft. upload and fail are separate booleans, so an entry can have both
         * false, and nothing here stops both from being true.
         */
        public static class ImgUrlsBean {
            private long id;
            private String imgUrl;
            private boolean upload;
            private boolean fail;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public boolean isUpload() {
                return upload;
            }

            public void setUpload(boolean upload) {
                this.upload = upload;
            }

            public boolean isFail() {
                return fail;
            }

            public void setFail(boolean fail) {
                this.fail = fail;
            }
        }
    }
}
