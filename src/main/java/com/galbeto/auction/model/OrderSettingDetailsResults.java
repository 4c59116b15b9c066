/*
 * Keeps the order data together with options for paying or handling it. The outer result wraps one
 * DataBean that repeats most order-detail fields and adds an integral allowance, a self-shipment
 * fee and token, and a consignment fee, token and consignAllow flag. ExtraFeelistBean extends the
 * AutionDetailResults fee type with a constraint flag and a checked flag. Every field is a plain
 * stored value; no method adds fees, applies integral or enforces the flags.
 */
package com.galbeto.auction.model;

public class OrderSettingDetailsResults extends BaseResults {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has neither nowPayCash nor deliveryModule from OrderDetailsResults.DataBean, and ends with
     * seven option fields. Code that copies between the two beans has to handle those differences
     * field by field.
     */
    public static class DataBean {

        private String username;
        private String telephone;
        private String address;
        private String deliveryNo;
        private int deliveryStatus;
        private String imgUrl;
        private String auctionType;
        private String itemName;
        private String countdownTime;
        private long bidPrice;
        private long insurePrice;
        private long ticketPrice;
        private long integralPrice;
        /**
         * Not derived from bidPrice, the fees or integralPrice here. It holds whatever was last
         * set, so picking options through setChecked or the allow flags leaves it unchanged.
         */
        private long actualPrice;
        private long firstPrice;
        /**
         * A long, unlike the string-typed payment and completion times below, so comparing them
         * needs a conversion outside this class.
         */
        private long orderOverTime;
        private String orderToken;
        private String orderNo;
        private String paymentNo;
        private String paymentCreateTime;
        private String paymentCompleteTime;
        private String orderCompleteTime;
        private int orderStatus;
        /**
         * maxIntegral and integralAllow are independent. maxIntegral can be positive while
         * integralAllow is false, so the flag is the value to check before offering the amount.
         */
        private long maxIntegral;
        private boolean integralAllow;
        /**
         * The fee and token of the self-shipment option are not linked by any check. A fee of 0
         * with a null token looks the same as a bean that was never filled.
         */
        private long shippmentSelfFee;
        private String shippmentSelfToken;
        /**
         * consignAllow is the only flag for this option. consignFee and consignToken keep their
         * values even when it is false.
         */
        private long consignFee;
        private String consignToken;
        private boolean consignAllow;


        public boolean isConsignAllow() {
            return consignAllow;
        }

        public void setConsignAllow(boolean consignAllow) {
            this.consignAllow = consignAllow;
        }

        public String getConsignToken() {
            return consignToken;
        }

        public void setConsignToken(String consignToken) {
            this.consignToken = consignToken;
        }

        public long getConsignFee() {
            return consignFee;
        }

        public void setConsignFee(long consignFee) {
            this.consignFee = consignFee;
        }

        public boolean isIntegralAllow() {
            return integralAllow;
        }

        public void setIntegralAllow(boolean integralAllow) {
            this.integralAllow = integralAllow;
        }

        public long getMaxIntegral() {
            return maxIntegral;
        }

        public void setMaxIntegral(long maxIntegral) {
            this.maxIntegral = maxIntegral;
        }

        public long getShippmentSelfFee() {
            return shippmentSelfFee;
        }

        public void setShippmentSelfFee(long shippmentSelfFee) {
            this.shippmentSelfFee = shippmentSelfFee;
        }

        public String getShippmentSelfToken() {
            return shippmentSelfToken;
        }

        public void setShippmentSelfToken(String shippmentSelfToken) {
            this.shippmentSelfToken = shippmentSelfToken;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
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
            private boolean constraint;   // a fee that must be taken
            private boolean checked;      // chosen while settling

            /**
             * Unlike checked, constraint has no setter in this class, so code using the bean can
             * read it but cannot change it through a method here.
             */
            public boolean isConstraint() {
                return constraint;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * Stores the flag as given. setChecked(false) is accepted even when isConstraint() is
             * true, because nothing here ties the two flags together.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
