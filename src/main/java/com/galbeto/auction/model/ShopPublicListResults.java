/*
 * Keeps one auction's public listing. The outer result wraps a DataBean that groups an
 * AuctionInfoBean, a DepositeInfoBean, a HeatInfoBean, a biddableToken string and a list of
 * ItemsBean. Each nested bean is a mutable record with a getter and setter per field. Only
 * DepositeInfoBean implements Parcelable, so it is the one part that can pass through a Parcel
 * alone; it is written and read back in the same three-value order. Nothing here filters items or
 * checks statuses.
 */
package com.galbeto.auction.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopPublicListResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private AuctionInfoBean auctionInfo;
        private DepositeInfoBean depositeInfo;
        private HeatInfoBean heatInfo;
        /**
         * Opaque string that is only stored and returned.
         */
        private String biddableToken;
        /**
         * getItems returns this same list, so edits to it change the bean. The list and each
         * nested bean above stay null until set.
         */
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

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Plain record. Its status field is declared after its accessors, which Java allows,
         * because field position does not affect access.
         */
        public static class AuctionInfoBean {

            private String auctionDesc;
            /**
             * A single String, not a list; this class does no splitting.
             */
            private String imgUrls;
            /**
             * Held as a long; no unit is fixed by this class.
             */
            private long startTime;
            private String auctionNo;
            private String auctionType;
            private String auctionToken;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Int code that setStatus stores without a range check.
             */
            private int status;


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

        }

        /**
         * Its Parcel form is two bytes followed by one long; no other bean in this file can be
         * parceled.
         */
        public static class DepositeInfoBean implements Parcelable {

            private boolean depositeNeed;
            private boolean depositePaid;
            private long depositeAmount;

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

            public long getDepositeAmount() {
                return depositeAmount;
            }

            public void setDepositeAmount(long depositeAmount) {
                this.depositeAmount = depositeAmount;
            }

            @Override
            public int describeContents() {
                // 0 because the bean holds only two booleans and a long, with no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Parcel writing here goes through one byte per boolean, 1 for true and 0 for
                // false. For depositeNeed true, depositePaid false and an amount of 300, the
                // parcel holds 1, 0, 300 in that order.
                dest.writeByte(this.depositeNeed ? (byte) 1 : (byte) 0);
                dest.writeByte(this.depositePaid ? (byte) 1 : (byte) 0);
                dest.writeLong(this.depositeAmount);
            }

            public DepositeInfoBean() {
            }

            protected DepositeInfoBean(Parcel in) {
                // Reads in the order written and turns any nonzero byte back into true, so the 1,
                // 0, 300 example rebuilds depositeNeed true, depositePaid false and depositeAmount
                // 300.
                this.depositeNeed = in.readByte() != 0;
                this.depositePaid = in.readByte() != 0;
                this.depositeAmount = in.readLong();
            }

            /**
             * Required for rebuilding a Parcelable. It forwards to the Parcel constructor and
             * allocates arrays of null entries.
             */
            public static final Parcelable.Creator<DepositeInfoBean> CREATOR = new Parcelable.Creator<DepositeInfoBean>() {
                @Override
                public DepositeInfoBean createFromParcel(Parcel source) {
                    return new DepositeInfoBean(source);
                }

                @Override
                public DepositeInfoBean[] newArray(int size) {
                    return new DepositeInfoBean[size];
                }
            };
        }

        /**
         * Wraps a single int; setHeat stores any value, including negative ones.
         */
        public static class HeatInfoBean {

            private int heat;

            public int getHeat() {
                return heat;
            }

            public void setHeat(int heat) {
                this.heat = heat;
            }
        }

        /**
         * One listed item. finalPrice and startPrice are separate longs with no relation enforced,
         * and itemStatus is an int code with no range check.
         */
        public static class ItemsBean {

            private int auctionItemId;
            private String auctionItemNo;
            private String name;
            private String imgUrls;
            private long finalPrice;
            private long startPrice;
            private int itemStatus;
            private String itemToken;
            /**
             * A plain flag that setRemind only stores; nothing in this class acts on it.
             */
            private boolean remind;

            public int getAuctionItemId() {
                return auctionItemId;
            }

            public void setAuctionItemId(int auctionItemId) {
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

            public boolean isRemind() {
                return remind;
            }

            public void setRemind(boolean remind) {
                this.remind = remind;
            }
        }
    }
}
