/*
 * Models a paged list response. Its data holds a total page count and a list of entries, each
 * describing an auction item with proxy price, bid count, last bid price, start time and an alive
 * flag. All three classes are plain getter-and-setter holders filled from JSON; no method here
 * computes or validates anything.
 */
package com.galbeto.auction.model;

import java.util.List;

public class EntrustResults extends BaseResults {


    /**
     * data : {"totalpage":2,"entry":[{"auctionNo":"S23f131987a11","auctionItemName":"病怏怏","auctionItemId":23,"proxyPrice":77.77,"bidTimes":1,"startTime":"2018-03-15 03:03:00-03-16 03:03:00","lastBidPrice":0,"alive":false},{"auctionNo":"S23f131987a11","auctionItemName":"病怏怏","auctionItemId":76,"proxyPrice":77.77,"bidTimes":1,"startTime":"2018-03-15 03:03:00-03-16 03:03:00","lastBidPrice":0,"alive":false}]}
     */

    private DataBean data;

    /**
     * May return null when the response carried no data key, so check it before reading the page
     * count or the entries.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {
        /**
         * totalpage : 2
         * entry : [{"auctionNo":"S23f131987a11","auctionItemName":"病怏怏","auctionItemId":23,"proxyPrice":77.77,"bidTimes":1,"startTime":"2018-03-15 03:03:00-03-16 03:03:00","lastBidPrice":0,"alive":false},{"auctionNo":"S23f131987a11","auctionItemName":"病怏怏","auctionItemId":76,"proxyPrice":77.77,"bidTimes":1,"startTime":"2018-03-15 03:03:00-03-16 03:03:00","lastBidPrice":0,"alive":false}]
         */

        private int totalpage;
        /**
         * No default list is created, so entry stays null when the key is absent; an empty JSON
         * array gives an empty list instead.
         */
        private List<EntryBean> entry;

        /**
         * Reads 0 when the key is missing, since an int field defaults to 0.
         */
        public int getTotalpage() {
            return totalpage;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }

        public List<EntryBean> getEntry() {
            return entry;
        }

        public void setEntry(List<EntryBean> entry) {
            this.entry = entry;
        }


        /**
         * One row of the list. Primitive fields read 0 or false when a key is missing, while the
         * String fields read null.
         */
        public static class EntryBean {
            /**
             * auctionNo : S23f131987a11
             * auctionItemName : 病怏怏
             * auctionItemId : 23
             * proxyPrice : 77.77
             * bidTimes : 1
             * startTime : 2018-03-15 03:03:00-03-16 03:03:00
             * lastBidPrice : 0
             * alive : false
             */

            private String auctionNo;
            private String auctionItemName;
            /**
             * auctionId is separate from auctionItemId; the sample entries carry only
             * auctionItemId, so auctionId would stay 0 for such data.
             */
            private int auctionId;
            private int auctionItemId;
            /**
             * Prices here are held as whole-number longs; no code in this class scales or formats
             * them.
             */
            private long proxyPrice;
            private long bidTimes;
            /**
             * startTime is kept as the raw text the response sends, which in the sample spans a
             * start and an end; nothing here parses it.
             */
            private String startTime;
            private long lastBidPrice;
            private String img;
            /**
             * proxyDate is a long whose unit this code does not define; it is returned exactly as
             * received.
             */
            private long proxyDate;
            /**
             * alive reads false when the key is absent, the same as an explicit false.
             */
            private boolean alive;
            private String auctionTypeName;
            /**
             * proxyId is a plain int and reads 0 when the key is absent, so 0 cannot be told apart
             * from a missing id.
             */
            private int proxyId;

            public long getProxyDate() {
                return proxyDate;
            }

            public void setProxyDate(long proxyDate) {
                this.proxyDate = proxyDate;
            }

            //获得委托id
            public int getProxyId() {
                return proxyId;
            }
            //设置委托id
            public void setProxyId(int proxyId) {
                this.proxyId = proxyId;
            }

            public String getAuctionNo() {
                return auctionNo;
            }

            public void setAuctionNo(String auctionNo) {
                this.auctionNo = auctionNo;
            }

            public String getAuctionItemName() {
                return auctionItemName;
            }

            public void setAuctionItemName(String auctionItemName) {
                this.auctionItemName = auctionItemName;
            }

            public int getAuctionId() {
                return auctionId;
            }

            public void setAuctionId(int auctionId) {
                this.auctionId = auctionId;
            }

            public int getAuctionItemId() {
                return auctionItemId;
            }

            public void setAuctionItemId(int auctionItemId) {
                this.auctionItemId = auctionItemId;
            }

            public long getProxyPrice() {
                return proxyPrice;
            }

            public void setProxyPrice(long proxyPrice) {
                this.proxyPrice = proxyPrice;
            }

            public long getBidTimes() {
                return bidTimes;
            }

            public void setBidTimes(long bidTimes) {
                this.bidTimes = bidTimes;
            }


            public long getLastBidPrice() {
                return lastBidPrice;
            }

            public void setLastBidPrice(long lastBidPrice) {
                this.lastBidPrice = lastBidPrice;
            }

            public boolean isAlive() {
                return alive;
            }

            public void setAlive(boolean alive) {
                this.alive = alive;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            //获得拍卖开始的时间
            public String getStartTime() {
                return startTime;
            }
            //设置拍卖开始的时间
            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            //获得 拍卖类型
            public String getAuctionTypeName(){
                return auctionTypeName;
            }
            //设置 拍卖类型
            public void setAuctionTypeName(String auctionTypeName){
                this.auctionTypeName=auctionTypeName;
            }
        }
    }
}
