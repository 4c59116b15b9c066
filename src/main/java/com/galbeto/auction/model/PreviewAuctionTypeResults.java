/*
 * Declares no data field of its own; its nested DataBean, holding a category name and an image
 * URL, is the base class that PreviewAuctionTypeListResults.DataBean.CatesBean extends.
 */
package com.galbeto.auction.model;

/**
 * A preview item category.
 */
public class PreviewAuctionTypeResults extends BaseResults {
    public static class DataBean {
        private String cateName;
        private String imgUrl;

        public String getCateName() {
            return cateName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
