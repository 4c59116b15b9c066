/*
 * Lists the categories of a preview session; each CatesBean reuses
 * PreviewAuctionTypeResults.DataBean for its name and image URL and adds an int cateId.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Item categories of a preview session.
 */
public class PreviewAuctionTypeListResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CatesBean> cates;

        public List<CatesBean> getCates() {
            return cates;
        }

        /**
         * Inherits getCateName, getImgUrl and setImgUrl, so a CatesBean can be passed wherever
         * PreviewAuctionTypeResults.DataBean is expected.
         */
        public static class CatesBean extends PreviewAuctionTypeResults.DataBean {
            private int cateId;

            public int getCateId() {
                return cateId;
            }
        }
    }
}
