/*
 * Holds a response payload of two flags, an amount and a token, and lets it be written to and
 * rebuilt from an Android Parcel. The outer object parcels only its data, as one nested
 * parcelable. DataBean flattens its four fields in a fixed order, and its Parcel constructor reads
 * them back in that order. Parcel rebuilds both classes through their CREATOR fields, so those
 * must stay public, static and named CREATOR.
 */
package com.galbeto.auction.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositeStatusResults extends BaseResults implements Parcelable {
    /**
     * data : {"paid":true,"payable":true,"paymentAmount":0}
     */

    private DataBean data;

    /**
     * May return null when the response had no data key, because the field has no initial value.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nested DataBean together with its class name so the Parcel constructor can
        // re-create it with readParcelable.
        dest.writeParcelable(this.data, flags);
    }

    public DepositeStatusResults() {
    }

    protected DepositeStatusResults(Parcel in) {
        // DataBean's class loader is passed so readParcelable can locate DataBean.CREATOR when the
        // parcel is read back.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<DepositeStatusResults> CREATOR = new Creator<DepositeStatusResults>() {
        @Override
        public DepositeStatusResults createFromParcel(Parcel source) {
            return new DepositeStatusResults(source);
        }

        @Override
        public DepositeStatusResults[] newArray(int size) {
            return new DepositeStatusResults[size];
        }
    };

    public static class DataBean implements Parcelable {
        /**
         * paid : true
         * payable : true
         * paymentAmount : 0
         */

        private boolean payable;
        private boolean paid;
        private long paymentAmount;
        private String biddableToken;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans go out as single bytes, 1 for true and 0 for false; the constructor maps
            // any non-zero byte back to true.
            dest.writeByte(this.payable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.paid ? (byte) 1 : (byte) 0);
            dest.writeLong(this.paymentAmount);
            dest.writeString(this.biddableToken);
        }

        protected DataBean(Parcel in) {
            // Reads must follow the write order exactly: payable, paid, amount, token. Swapping
            // the first two lines would silently exchange payable and paid.
            this.payable = in.readByte() != 0;
            this.paid = in.readByte() != 0;
            this.paymentAmount = in.readLong();
            this.biddableToken = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public boolean isPayable() {
            return payable;
        }

        public void setPayable(boolean payable) {
            this.payable = payable;
        }

        public boolean isPaid() {
            return paid;
        }

        public void setPaid(boolean paid) {
            this.paid = paid;
        }

        public long getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(long paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public String getBiddableToken() {
            return biddableToken;
        }

        public void setBiddableToken(String biddableToken) {
            this.biddableToken = biddableToken;
        }
    }


}
