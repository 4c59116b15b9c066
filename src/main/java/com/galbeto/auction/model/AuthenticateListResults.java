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

    public static class DataBean {
        private List<EntriesBean> entries;

        public List<EntriesBean> getEntries() {
            return entries;
        }

        public void setEntries(List<EntriesBean> entries) {
            this.entries = entries;
        }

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

            public void setAppraisalContent(String appraisalContent) {
                this.appraisalContent = appraisalContent;
            }

            public long getAppraisalTime() {
                return appraisalTime;
            }

            public void setAppraisalTime(long appraisalTime) {
                this.appraisalTime = appraisalTime;
            }

            public String getAppraisalTitle() {
                return appraisalTitle;
            }

            public void setAppraisalTitle(String appraisalTitle) {
                this.appraisalTitle = appraisalTitle;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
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

            public void setSize(String size) {
                this.size = size;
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

            public void setYears(String years) {
                this.years = years;
            }
        }
    }
}
