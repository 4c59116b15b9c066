/*
 * Holds the user's bound bank cards. Each card carries the bank name, a numeric id, the card
 * number text, a token and an image url. A card can be written to an Android Parcel and rebuilt
 * from one, using a single fixed field order.
 */
package com.galbeto.auction.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The user's bound bank cards.
 */
public class BankListResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One card. Only imgUrl has a setter; the other fields keep their defaults unless
         * parceling restores them.
         */
        public static class ListBean implements Parcelable {
            private String bank;
            private long bankCardId;
            private String bankCardNo;
            private String bankCardToken;
            private String imgUrl;

            /**
             * Explicit no-argument constructor; Java adds no default one because the Parcel
             * constructor exists.
             */
            public ListBean() {
            }

            public String getBank() {
                return bank;
            }

            public long getBankCardId() {
                return bankCardId;
            }

            public String getBankCardNo() {
                return bankCardNo;
            }

            public String getBankCardToken() {
                return bankCardToken;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.bank);
                dest.writeLong(this.bankCardId);
                dest.writeString(this.bankCardNo);
                dest.writeString(this.bankCardToken);
                dest.writeString(this.imgUrl);
            }

            protected ListBean(Parcel in) {
                this.bank = in.readString();
                this.bankCardId = in.readLong();
                this.bankCardNo = in.readString();
                this.bankCardToken = in.readString();
                this.imgUrl = in.readString();
            }

            /**
             * CREATOR is the static field required by Android's Parcelable contract.
             * createFromParcel hands the work to the protected constructor, and newArray returns
             * an array of nulls.
             */
            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
