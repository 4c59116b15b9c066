/*
 * Holds one page of past-session data in DataBean: the session details in AuctionInfoBean, the
 * page's items and the total page count. The items reuse the item type nested in
 * ShopPublicListResults, so a change to that type changes what this list holds as well. Callers go
 * through getData() and then the DataBean getters; nothing here checks the fields, so any of them
 * may be null or zero until set.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * One past auction session with its items.
 */
public class HistoryListResults extends BaseResults {
    /**
     * Null until set, so callers must check it before reading the session or its items.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Has a getter but no setter, unlike items and totalPage.
         */
        private AuctionInfoBean auctionInfo;
        private List<ShopPublicListResults.DataBean.ItemsBean> items;
        /**
         * A count of pages, kept next to the single page held in items.
         */
        private int totalPage;

        public AuctionInfoBean getAuctionInfo() {
            return auctionInfo;
        }

        public List<ShopPublicListResults.DataBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ShopPublicListResults.DataBean.ItemsBean> items) {
            this.items = items;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public static class AuctionInfoBean {
            private String auctionNo;
            /**
             * Has a getter only, so it cannot be changed through this class.
             */
            private String auctionTypeId;
            private String imgUrl;
            private String introduction;
            /**
             * A raw long; no unit conversion happens in this class.
             */
            private long startTime;

            public String getAuctionNo() {
                return auctionNo;
            }

            public void setAuctionNo(String auctionNo) {
                this.auctionNo = auctionNo;
            }

            public String getAuctionTypeId() {
                return auctionTypeId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }
        }
    }
}
