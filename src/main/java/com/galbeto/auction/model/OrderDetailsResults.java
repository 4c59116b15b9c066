/*
 * Keeps the details of one order as plain stored values. The outer result wraps a single DataBean,
 * which carries buyer contact, delivery, item, price, payment and timing fields, each with a
 * getter and setter. No method computes or checks anything: every getter returns the stored value
 * and every setter replaces it. A DataBean that was never filled therefore reads null for strings,
 * 0 for numbers and false for nothing, since it has no booleans. The nested ExtraFeelistBean
 * reuses the AutionDetailResults fee type and adds no members of its own.
 */
package com.galbeto.auction.model;

public class OrderDetailsResults extends BaseResults {

    /**
     * The only payload of this result. It stays null until setData is called, so a chain such as
     * getData().getOrderNo() fails on a result that was never filled.
     */
    private DataBean data;
    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }
    /**
     * Flat record mixing three kinds of value: text that can be shown as is, long amounts, and int
     * status codes. Times come in two forms: countdownTime and the payment and completion times
     * are strings, while orderOverTime is a long, so comparing them needs a conversion outside
     * this class.
     */
    public static class DataBean {

        private String username;
        private String telephone;
        private String address;
        private String deliveryNo;
        /**
         * Int code with no allowed set declared here; setDeliveryStatus accepts any int, including
         * negative values.
         */
        private int deliveryStatus;
        private String imgUrl;
        private String auctionType;
        private String itemName;
        private String countdownTime;
        /**
         * bidPrice through firstPrice are separate longs that no method relates. actualPrice, for
         * example, is never derived from bidPrice or the fees here; it holds only what was last
         * set.
         */
        private long bidPrice;
        private long insurePrice;
        private long nowPayCash;
        /**
         * Present in this order view but not in OrderSettingDetailsResults.DataBean, which carries
         * integral, consign and self-shipment fields instead, so the two beans cannot be treated
         * as interchangeable.
         */
        private long ticketPrice;
        private long integralPrice;
        private long actualPrice;
        private long firstPrice;
        /**
         * A long, unlike the string-typed times in this bean; its unit is not fixed by this class.
         */
        private long orderOverTime;
        /**
         * Opaque string that is only stored and returned.
         */
        private String orderToken;
        private String orderNo;
        private String paymentNo;
        private String paymentCreateTime;
        private String paymentCompleteTime;
        private String orderCompleteTime;
        /**
         * Int code read through getOrderStatus; like deliveryStatus, it has no range check.
         */
        private int orderStatus;
        /**
         * Declared last, with accessors placed first in the class; field order has no effect on
         * how the bean behaves.
         */
        private String deliveryModule;

        public String getDeliveryModule() {
            return deliveryModule;
        }

        public void setDeliveryModule(String deliveryModule) {
            this.deliveryModule = deliveryModule;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public long getNowPayCash() {
            return nowPayCash;
        }

        public void setNowPayCash(long nowPayCash) {
            this.nowPayCash = nowPayCash;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public void setDeliveryNo(String deliveryNo) {
            this.deliveryNo = deliveryNo;
        }

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(int deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getAuctionType() {
            return auctionType;
        }

        public void setAuctionType(String auctionType) {
            this.auctionType = auctionType;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getCountdownTime() {
            return countdownTime;
        }

        public void setCountdownTime(String countdownTime) {
            this.countdownTime = countdownTime;
        }

        public long getBidPrice() {
            return bidPrice;
        }

        public void setBidPrice(long bidPrice) {
            this.bidPrice = bidPrice;
        }

        public long getInsurePrice() {
            return insurePrice;
        }

        public void setInsurePrice(long insurePrice) {
            this.insurePrice = insurePrice;
        }

        public long getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(long ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public long getIntegralPrice() {
            return integralPrice;
        }

        public void setIntegralPrice(long integralPrice) {
            this.integralPrice = integralPrice;
        }

        public long getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(long actualPrice) {
            this.actualPrice = actualPrice;
        }

        public long getOrderOverTime() {
            return orderOverTime;
        }

        public void setOrderOverTime(long orderOverTime) {
            this.orderOverTime = orderOverTime;
        }

        public long getFirstPrice() {
            return firstPrice;
        }

        public void setFirstPrice(long firstPrice) {
            this.firstPrice = firstPrice;
        }

        public String getOrderToken() {
            return orderToken;
        }

        public void setOrderToken(String orderToken) {
            this.orderToken = orderToken;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPaymentNo() {
            return paymentNo;
        }

        public void setPaymentNo(String paymentNo) {
            this.paymentNo = paymentNo;
        }

        public String getPaymentCreateTime() {
            return paymentCreateTime;
        }

        public void setPaymentCreateTime(String paymentCreateTime) {
            this.paymentCreateTime = paymentCreateTime;
        }

        public String getPaymentCompleteTime() {
            return paymentCompleteTime;
        }

        public void setPaymentCompleteTime(String paymentCompleteTime) {
            this.paymentCompleteTime = paymentCompleteTime;
        }

        public String getOrderCompleteTime() {
            return orderCompleteTime;
        }

        public void setOrderCompleteTime(String orderCompleteTime) {
            this.orderCompleteTime = orderCompleteTime;
        }

        /** One extra fee of the order: its name and price (hundredths of a yuan). */
        public static class ExtraFeelistBean extends AutionDetailResults.DataBean.ExtraFeelistBean {
        }
    }
}
