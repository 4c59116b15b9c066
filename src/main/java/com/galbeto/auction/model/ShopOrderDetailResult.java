/*
 * Holds the detail of one points-shop order under data: order number, status code, deal and pay
 * times, item number, name, image list and points cost. Only orderNo, orderStatus, name and imgUrl
 * have setters. The other private fields can be filled only by reflection-based parsing, never by
 * app code.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Detail of a points-shop order.
 */
public class ShopOrderDetailResult extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderNo;
        /**
         * Status as an int code; its values are not defined in this class.
         */
        private int orderStatus;
        private String dealTime;
        private String payTime;
        private String treasureItemNo;
        private String name;
        /**
         * Image strings of the item, kept in the answer's order.
         */
        private List<String> imgUrl;
        /**
         * Cost of the order in points, held as a whole-number int.
         */
        private int integralNum;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getDealTime() {
            return dealTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getTreasureItemNo() {
            return treasureItemNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(List<String> imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIntegralNum() {
            return integralNum;
        }
    }
}
