/*
 * Holds one page of a partner's invited users: the entries, the page number, platinum and diamond
 * counts and an order total. Each entry implements Android's Parcelable, so it can be written to
 * and restored from a Parcel. Its writeToParcel and its Parcel constructor must process the four
 * fields in the same order. platinum, diamond and orderPrice have no setters.
 */
package com.galbeto.auction.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One page of a partner's invited users with totals.
 */
public class PartnerInviteListResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<EntryBean> entry;
        /**
         * The page number of this response as an int; the class neither computes nor checks it.
         */
        private int page;
        private int platinum;
        private int diamond;
        private long orderPrice;

        public List<EntryBean> getEntry() {
            return entry;
        }

        public void setEntry(List<EntryBean> entry) {
            this.entry = entry;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPlatinum() {
            return platinum;
        }

        public int getDiamond() {
            return diamond;
        }

        public long getOrderPrice() {
            return orderPrice;
        }

        public static class EntryBean implements Parcelable {
            private long userId;
            private String nickName;
            private String phone;
            private String inviterTime;

            /**
             * Leaves userId 0 and the three strings null; needed because the only other
             * constructor takes a Parcel.
             */
            public EntryBean() {
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getInviterTime() {
                return inviterTime;
            }

            public void setInviterTime(String inviterTime) {
                this.inviterTime = inviterTime;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order matters: userId goes first as a long, then nickName, phone and inviterTime
                // as strings. For an entry with userId 7 and nickName "a", the Parcel holds 7
                // first, then "a", and the constructor below reads them back in that order. Moving
                // phone before nickName on one side alone would put the phone into nickName.
                dest.writeLong(this.userId);
                dest.writeString(this.nickName);
                dest.writeString(this.phone);
                dest.writeString(this.inviterTime);
            }

            /**
             * Reads back exactly what writeToParcel wrote, field by field in the same order.
             */
            protected EntryBean(Parcel in) {
                this.userId = in.readLong();
                this.nickName = in.readString();
                this.phone = in.readString();
                this.inviterTime = in.readString();
            }

            /**
             * The CREATOR field that Parcelable requires; createFromParcel delegates to the Parcel
             * constructor, and newArray returns an array of the requested size holding nulls.
             */
            public static final Parcelable.Creator<EntryBean> CREATOR = new Parcelable.Creator<EntryBean>() {
                @Override
                public EntryBean createFromParcel(Parcel source) {
                    return new EntryBean(source);
                }

                @Override
                public EntryBean[] newArray(int size) {
                    return new EntryBean[size];
                }
            };
        }
    }
}
