/*
 * Holds the user's appraisal requests as a list of entries. Each entry has the item's name, size
 * and years, an image url, a status number, and the appraisal's title and content. Its two times
 * are kept as long numbers, not as formatted text.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * The user's appraisal requests and their results.
 */
public class AuthenticateListResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * entries has no setter and stays null unless it was assigned from outside this class.
     */
    public static class DataBean {
        private List<EntriesBean> entries;

        public List<EntriesBean> getEntries() {
            return entries;
        }

        /**
         * One request. createTime and appraisalTime are longs, while size and years are strings.
         * status is a plain int whose values are not defined here, and setStatus lets callers
         * change it on the local copy.
         */
        public static class EntriesBean {
            private String appraisalContent;
            private long appraisalTime;
            private String appraisalTitle;
            private long createTime;
            private String imgUrl;
            private String name;
            private String size;
            private int status;
            private String years;

            public String getAppraisalContent() {
                return appraisalContent;
            }

            public long getAppraisalTime() {
                return appraisalTime;
            }

            public String getAppraisalTitle() {
                return appraisalTitle;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getYears() {
                return years;
            }
        }
    }
}
