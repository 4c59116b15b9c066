/*
 * Models the auction preview response whose shape the sample in the class comment shows: data
 * holds a DataBean with the auction header, deposit state, heat, a biddable token, a page count
 * and two lists, one for item categories and one for items. Each nested bean is a static holder
 * with getters and setters and no logic, so every rule about the values sits with the code that
 * fills or reads them. Unset references stay null and unset numbers stay 0 or false, so a block
 * missing from the response shows up as null here.
 */
package com.galbeto.auction.model;

import java.util.List;

public class PreviewAuctionResults extends BaseResults {

    /**
     * auctionInfo : {"auctionToken":"string","auctionDesc":"string","auctionNo":"string","name":"string","imgUrls":"string","startTime":0,"status":1,"auctionType":"string"}
     * depositeInfo : {"depositeAmount":0,"depositePaid":true,"depositeNeed":true}
     * heatInfo : {"heat":0}
     * biddableToken : string
     * totalPage : 0
     * itemCates : [{"cateName":"string","cateId":0}]
     * items : [{"auctionItemNo":"string","name":"string","imgUrls":"string","finalPrice":0,"startPrice":0,"itemStatus":2,"itemToken":"string"}]
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the seven parts of the preview; they are set one by one and nothing ties them
     * together, so a DataBean can hold items without auction info or the reverse.
     */
    public static class DataBean {
        private AuctionInfoBean auctionInfo;
        private DepositeInfoBean depositeInfo;
        private HeatInfoBean heatInfo;
        /**
         * biddableToken is kept as an opaque string next to the auction's own token in
         * AuctionInfoBean; the two are separate fields with no link in this code.
         */
        private String biddableToken;
        /**
         * totalPage is stored as sent, with no check against the size of items, so the two can
         * disagree.
         */
        private int totalPage;
        /**
         * Both lists are stored and returned by reference and are null, not empty, when never set.
         */
        private List<ItemCatesBean> itemCates;
        private List<ItemsBean> items;

        public AuctionInfoBean getAuctionInfo() {
            return auctionInfo;
        }

        public void setAuctionInfo(AuctionInfoBean auctionInfo) {
            this.auctionInfo = auctionInfo;
        }

        public DepositeInfoBean getDepositeInfo() {
            return depositeInfo;
        }

        public void setDepositeInfo(DepositeInfoBean depositeInfo) {
            this.depositeInfo = depositeInfo;
        }

        public HeatInfoBean getHeatInfo() {
            return heatInfo;
        }

        public void setHeatInfo(HeatInfoBean heatInfo) {
            this.heatInfo = heatInfo;
        }

        public String getBiddableToken() {
            return biddableToken;
        }

        public void setBiddableToken(String biddableToken) {
            this.biddableToken = biddableToken;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ItemCatesBean> getItemCates() {
            return itemCates;
        }

        public void setItemCates(List<ItemCatesBean> itemCates) {
            this.itemCates = itemCates;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * AuctionInfoBean carries videoUrl, which the sample above it does not list, so a response
         * without that key leaves it null.
         */
        public static class AuctionInfoBean {
            /**
             * auctionToken : string
             * auctionDesc : string
             * auctionNo : string
             * name : string
             * imgUrls : string
             * startTime : 0
             * status : 1
             * auctionType : string
             */

            private String auctionToken;
            private String auctionDesc;
            private String auctionNo;
            private String name;
            private String imgUrls;
            /**
             * startTime is a long here while the sample shows 0; the class does not fix its unit.
             */
            private long startTime;
            /**
             * status is an int code whose sample value is 1; its meanings are not defined in this
             * class.
             */
            private int status;
            private String auctionType;
            private String videoUrl;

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

            public String getAuctionDesc() {
                return auctionDesc;
            }

            public void setAuctionDesc(String auctionDesc) {
                this.auctionDesc = auctionDesc;
            }

            public String getImgUrls() {
                return imgUrls;
            }

            public void setImgUrls(String imgUrls) {
                this.imgUrls = imgUrls;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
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

            public String getAuctionToken() {
                return auctionToken;
            }

            public void setAuctionToken(String auctionToken) {
                this.auctionToken = auctionToken;
            }


            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * The two deposit flags are independent booleans, so all four combinations can be stored;
         * both read false when the response omits them, and depositeAmount is an int while item
         * prices in ItemsBean are longs.
         */
        public static class DepositeInfoBean {
            /**
             * depositeAmount : 0
             * depositePaid : true
             * depositeNeed : true
             */

            private int depositeAmount;
            private boolean depositePaid;
            private boolean depositeNeed;

            /**
             * Accessors for the flags use the is prefix, so bean tools name the properties
             * depositeNeed and depositePaid, matching the field names.
             */
            public boolean isDepositeNeed() {
                return depositeNeed;
            }

            public void setDepositeNeed(boolean depositeNeed) {
                this.depositeNeed = depositeNeed;
            }

            public boolean isDepositePaid() {
                return depositePaid;
            }

            public void setDepositePaid(boolean depositePaid) {
                this.depositePaid = depositePaid;
            }

            public int getDepositeAmount() {
                return depositeAmount;
            }

            public void setDepositeAmount(int depositeAmount) {
                this.depositeAmount = depositeAmount;
            }

        }

        /**
         * Heat is a single int counter wrapped in its own bean, matching the nested heatInfo
         * object in the sample.
         */
        public static class HeatInfoBean {
            /**
             * heat : 0
             */

            private int heat;

            public int getHeat() {
                return heat;
            }

            public void setHeat(int heat) {
                this.heat = heat;
            }
        }

        /**
         * One category entry: a display name and an int id, with no check that ids are unique
         * across the list.
         */
        public static class ItemCatesBean {
            /**
             * cateName : string
             * cateId : 0
             */

            private String cateName;
            private int cateId;

            public String getCateName() {
                return cateName;
            }

            public void setCateName(String cateName) {
                this.cateName = cateName;
            }

            public int getCateId() {
                return cateId;
            }

            public void setCateId(int cateId) {
                this.cateId = cateId;
            }
        }

        /**
         * ItemsBean adds auctionItemId, a long absent from the sample above, alongside the string
         * auctionItemNo, so an item can be keyed by either; both are kept without any check that
         * they agree.
         */
        public static class ItemsBean {
            /**
             * auctionItemNo : string
             * name : string
             * imgUrls : string
             * finalPrice : 0
             * startPrice : 0
             * itemStatus : 2
             * itemToken : string
             */

            private long auctionItemId;
            private String auctionItemNo;
            private String name;
            private String imgUrls;
            /**
             * Both prices are longs and default to 0, the same value the sample shows, so a 0
             * price cannot be told apart from one left unset.
             */
            private long finalPrice;
            private long startPrice;
            /**
             * itemStatus is an int code with sample value 2; like status in AuctionInfoBean, its
             * meanings sit outside this class.
             */
            private int itemStatus;
            /**
             * itemToken is a per-item string, distinct from the auction-level auctionToken and
             * biddableToken.
             */
            private String itemToken;

            public long getAuctionItemId() {
                return auctionItemId;
            }

            public void setAuctionItemId(long auctionItemId) {
                this.auctionItemId = auctionItemId;
            }

            public String getAuctionItemNo() {
                return auctionItemNo;
            }

            public void setAuctionItemNo(String auctionItemNo) {
                this.auctionItemNo = auctionItemNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgUrls() {
                return imgUrls;
            }

            public void setImgUrls(String imgUrls) {
                this.imgUrls = imgUrls;
            }

            public long getFinalPrice() {
                return finalPrice;
            }

            public void setFinalPrice(long finalPrice) {
                this.finalPrice = finalPrice;
            }

            public long getStartPrice() {
                return startPrice;
            }

            public void setStartPrice(long startPrice) {
                this.startPrice = startPrice;
            }

            public int getItemStatus() {
                return itemStatus;
            }

            public void setItemStatus(int itemStatus) {
                this.itemStatus = itemStatus;
            }

            public String getItemToken() {
                return itemToken;
            }

            public void setItemToken(String itemToken) {
                this.itemToken = itemToken;
            }
        }
    }
}
