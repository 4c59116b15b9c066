/*
 * Models the home-page auction response as nested holders: data leads to a DataBean, which holds
 * one Auctions, which holds three Auction slots (direct, show and time), each with a list of Item.
 * Callers walk that chain one getter at a time, and any link may be null when the response omits
 * it, since nothing here fills defaults. Item alone is Serializable, so a single entry can be
 * handed on by itself while the wrappers cannot. The three int constants name the same three kinds
 * as the slots, and nothing in this file reads them.
 */
package com.galbeto.auction.model;

import java.io.Serializable;
import java.util.List;

/**
 * description：首页拍卖信息
 */

public class MainInfoResult extends BaseResults {
    //直播拍卖
    public static final int SHOW_AUCTION=2;
    //即时拍卖
    public static final int TIME_AUCTION=3;
    //极速拍卖
    public static final int DIRECT_AUCTION=1;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Auctions auction;

        public Auctions getAuction() {
            return auction;
        }

        public void setAuction(Auctions auction) {
            this.auction = auction;
        }
    }

    /**
     * Each slot is independent; a missing kind leaves its field null rather than an empty Auction,
     * so check it before calling getItems.
     */
    public static class Auctions{
        private Auction directAuction;

        private Auction showAuction;

        private Auction timeAuction;

        public Auction getDirectAuction() {
            return directAuction;
        }

        public void setDirectAuction(Auction directAuction) {
            this.directAuction = directAuction;
        }

        public Auction getShowAuction() {
            return showAuction;
        }

        public void setShowAuction(Auction showAuction) {
            this.showAuction = showAuction;
        }

        public Auction getTimeAuction() {
            return timeAuction;
        }

        public void setTimeAuction(Auction timeAuction) {
            this.timeAuction = timeAuction;
        }
    }

    public static class Auction{
        /**
         * The list is stored and returned as the same reference, so changes a caller makes to it
         * show up in this object.
         */
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    /**
     * Item implements Serializable without declaring a serialVersionUID, so the runtime computes
     * one from the class shape, and adding or removing a field changes it.
     */
    public static class Item implements Serializable {

        private String auctionNo;


        private String auctionType;

        /**
         * imgList is a single String, not a list; how several images are packed into it is not
         * decided here.
         */
        private String imgList;

        /**
         * overTime and startTime are longs with no unit attached in this class; keep both in the
         * same unit as the data that fills them.
         */
        private long overTime;

        private long startTime;

        private boolean vedio;

        private int status;

        private long id;

        private int itemType;

        private int chattingRoomType;

        private int bidway;


        private String introduce;

        private String name;

        private String videoUrl;

        public int getBidway() {
            return bidway;
        }

        public void setBidway(int bidway) {
            this.bidway = bidway;
        }

        public int getChattingRoomType() {
            return chattingRoomType;
        }

        public void setChattingRoomType(int chattingRoomType) {
            this.chattingRoomType = chattingRoomType;
        }


        public long getOverTime() {
            return overTime;
        }

        public void setOverTime(long overTime) {
            this.overTime = overTime;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getAuctionNo() {
            return auctionNo;
        }

        public void setAuctionNo(String auctionNo) {
            this.auctionNo = auctionNo;
        }

        public String getAuctionType() {
            return auctionType;
        }

        public void setAuctionType(String auctionType) {
            this.auctionType = auctionType;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getImgList() {
            return imgList;
        }

        public void setImgList(String imgList) {
            this.imgList = imgList;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The boolean getter uses the is prefix, so bean-style tools see a property named vedio,
         * spelled as the field is.
         */
        public boolean isVedio() {
            return vedio;
        }

        public void setVedio(boolean vedio) {
            this.vedio = vedio;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
