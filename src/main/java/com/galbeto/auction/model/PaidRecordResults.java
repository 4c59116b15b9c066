/*
 * Holds an item's bid history: the latest and next bid prices plus a list of bids, each with a
 * bidder name, price and time. Each bid entry implements Android's Parcelable, so it can be
 * written to and restored from a Parcel, for example inside an Intent or Bundle. Its writeToParcel
 * and its Parcel constructor must handle the three fields in the same order.
 */
package com.galbeto.auction.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Bid history of an item with the latest and next bid price.
 */
public class PaidRecordResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private long latestBidPrice;
        /**
         * Read alongside latestBidPrice; this class computes neither value, so both hold only what
         * was set.
         */
        private long nextBidPrice;
        private List<ItemsBean> items;

        public long getLatestBidPrice() {
            return latestBidPrice;
        }

        public void setLatestBidPrice(long latestBidPrice) {
            this.latestBidPrice = latestBidPrice;
        }

        public long getNextBidPrice() {
            return nextBidPrice;
        }

        public void setNextBidPrice(long nextBidPrice) {
            this.nextBidPrice = nextBidPrice;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Parcelable {
            private String bidderName;
            private long bidPrice;
            private long bidTime;

            /**
             * Leaves bidderName null and both longs 0; kept public so a bean can be created
             * without a Parcel.
             */
            public ItemsBean() {
            }

            public String getBidderName() {
                return bidderName;
            }

            public long getBidPrice() {
                return bidPrice;
            }

            public void setBidPrice(long bidPrice) {
                this.bidPrice = bidPrice;
            }

            public long getBidTime() {
                return bidTime;
            }

            @Override
            public int describeContents() {
                // Returns 0 because the bean holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.bidderName);
                dest.writeLong(this.bidPrice);
                dest.writeLong(this.bidTime);
            }

            /**
             * Rebuilds a bean from a Parcel filled by writeToParcel; it is protected, so code
             * outside the package and subclasses goes through CREATOR.
             */
            protected ItemsBean(Parcel in) {
                this.bidderName = in.readString();
                this.bidPrice = in.readLong();
                this.bidTime = in.readLong();
            }

            /**
             * Android requires this public static field named CREATOR to recreate beans from a
             * Parcel; newArray returns an array of the given size holding nulls.
             */
            public static final Parcelable.Creator<ItemsBean> CREATOR = new Parcelable.Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel source) {
                    return new ItemsBean(source);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };
        }
    }
}
