/*
 * Holds the reminder list directly in data as a List of DataBean, with no wrapper bean in between,
 * so callers iterate getData() itself. Each entry has an item id, auction number, name, type,
 * image string, starting price and a start time kept as text. data is null until set, not an empty
 * list.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Items the user asked to be reminded of.
 */
public class RemindResults extends BaseResults {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The item id has no setter, unlike auctionNo and name.
         */
        private long auctionItemId;
        private String auctionNo;
        private String name;
        private String auctionType;
        /**
         * A single String rather than a list, with no setter.
         */
        private String imgUrls;
        private long startPrice;
        private String startTime;

        public long getAuctionItemId() {
            return auctionItemId;
        }

        public String getAuctionNo() {
            return auctionNo;
        }

        public void setAuctionNo(String auctionNo) {
            this.auctionNo = auctionNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAuctionType() {
            return auctionType;
        }

        public void setAuctionType(String auctionType) {
            this.auctionType = auctionType;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        public long getStartPrice() {
            return startPrice;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
