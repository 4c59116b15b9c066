/*
 * Models a paged list of requests: totalPage gives the page count and data the entries, each with
 * order and item numbers, a time string, a long price, an int status code and image URLs. The
 * top-level fields have no setters, so they keep their defaults (0 and null) unless filled by
 * direct field access such as Gson's.
 */
package com.galbeto.auction.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The user's after-sales requests.
 */
public class MyshouhouListResult extends BaseResults {
    private int totalPage;
    private List<ReturnData> data;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ReturnData> getData() {
        return data;
    }

    public static class ReturnData {
        private String orderNo;
        private String auctionItemNo;
        private String auctionItemName;
        private String countTime;
        private long price;
        private int returnStatus;
        /**
         * Gson maps the JSON key "imgUrl" to the field mImgUrl, so renaming the field keeps the
         * key working, but changing the annotation stops the images from being read.
         */
        @SerializedName("imgUrl")
        private List<String> mImgUrl;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getAuctionItemNo() {
            return auctionItemNo;
        }

        public String getAuctionItemName() {
            return auctionItemName;
        }

        public String getCountTime() {
            return countTime;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public int getReturnStatus() {
            return returnStatus;
        }

        public List<String> getmImgUrl() {
            return mImgUrl;
        }
    }
}
