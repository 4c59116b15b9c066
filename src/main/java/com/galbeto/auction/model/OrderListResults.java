/*
 * Keeps one page of an order list: the outer result wraps a DataBean holding a total page count
 * and a list of OrderlistBean rows. Each row is a mutable record that implements Android's
 * Parcelable, so one row can be passed through a Parcel. writeToParcel and the Parcel constructor
 * handle the same twelve fields in the same order, and CREATOR is the entry point the platform
 * uses to rebuild rows. The page count and the list are only stored; nothing here pages, sorts or
 * checks them.
 */
package com.galbeto.auction.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderListResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored as given and never checked against orderlist, so a value of 0, or one smaller
         * than the number of pages already loaded, raises no error here.
         */
        private int totalPage;
        /**
         * getOrderlist returns this same list object, so edits made through it change the bean. It
         * is null until setOrderlist is called.
         */
        private List<OrderlistBean> orderlist;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<OrderlistBean> getOrderlist() {
            return orderlist;
        }

        public void setOrderlist(List<OrderlistBean> orderlist) {
            this.orderlist = orderlist;
        }

        /**
         * Only the row type is Parcelable. A single row can go into an Intent or Bundle, but
         * DataBean and the outer result cannot be parceled.
         */
        public static class OrderlistBean implements Parcelable{

            private String orderNo;
            private String  auctionType;
            private int auctionTypeId;
            private String productDescribe;
            private String countdownTime;
            private int orderStatus;
            private long bidPrice;
            private String imgUrl;
            private String orderToken;
            private long orderOverTime;
            private String paymentNo;
            /**
             * Last field both written and read. A new field has to go at the same position in
             * writeToParcel and in the Parcel constructor.
             */
            private String deliveryWay;

            public String getDeliveryWay() {
                return deliveryWay;
            }

            public void setDeliveryWay(String deliveryWay) {
                this.deliveryWay = deliveryWay;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getAuctionType() {
                return auctionType;
            }

            public void setAuctionType(String auctionType) {
                this.auctionType = auctionType;
            }

            public int getAuctionTypeId() {
                return auctionTypeId;
            }

            public void setAuctionTypeId(int auctionTypeId) {
                this.auctionTypeId = auctionTypeId;
            }

            public String getProductDescribe() {
                return productDescribe;
            }

            public void setProductDescribe(String productDescribe) {
                this.productDescribe = productDescribe;
            }

            public String getCountdownTime() {
                return countdownTime;
            }

            public void setCountdownTime(String countdownTime) {
                this.countdownTime = countdownTime;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public long getBidPrice() {
                return bidPrice;
            }

            public void setBidPrice(long bidPrice) {
                this.bidPrice = bidPrice;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getOrderToken() {
                return orderToken;
            }

            public void setOrderToken(String orderToken) {
                this.orderToken = orderToken;
            }

            public long getOrderOverTime() {
                return orderOverTime;
            }

            public void setOrderOverTime(long orderOverTime) {
                this.orderOverTime = orderOverTime;
            }

            public String getPaymentNo() {
                return paymentNo;
            }

            public void setPaymentNo(String paymentNo) {
                this.paymentNo = paymentNo;
            }

            @Override
            public int describeContents() {
                // 0 means the row holds no file descriptors; every field is a string, int or long.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.orderNo);
                dest.writeString(this.auctionType);
                dest.writeInt(this.auctionTypeId);
                dest.writeString(this.productDescribe);
                dest.writeString(this.countdownTime);
                dest.writeInt(this.orderStatus);
                dest.writeLong(this.bidPrice);
                dest.writeString(this.imgUrl);
                dest.writeString(this.orderToken);
                dest.writeLong(this.orderOverTime);
                dest.writeString(this.paymentNo);
                dest.writeString(this.deliveryWay);
            }

            public OrderlistBean() {
            }

            /**
             * Reads values back in exactly the order writeToParcel used. A Parcel carries no field
             * names, so swapping two reads would shift every later value into the wrong field.
             */
            protected OrderlistBean(Parcel in) {
                this.orderNo = in.readString();
                this.auctionType = in.readString();
                this.auctionTypeId = in.readInt();
                this.productDescribe = in.readString();
                this.countdownTime = in.readString();
                this.orderStatus = in.readInt();
                this.bidPrice = in.readLong();
                this.imgUrl = in.readString();
                this.orderToken = in.readString();
                this.orderOverTime = in.readLong();
                this.paymentNo = in.readString();
                this.deliveryWay = in.readString();
            }

            /**
             * The platform looks up this static field by name. createFromParcel forwards to the
             * Parcel constructor, and newArray only allocates an array of null entries.
             */
            public static final Parcelable.Creator<OrderlistBean> CREATOR = new Parcelable.Creator<OrderlistBean>() {
                @Override
                public OrderlistBean createFromParcel(Parcel source) {
                    return new OrderlistBean(source);
                }

                @Override
                public OrderlistBean[] newArray(int size) {
                    return new OrderlistBean[size];
                }
            };
        }
    }
}
