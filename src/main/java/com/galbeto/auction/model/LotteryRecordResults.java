/*
 * Holds one page of the user's lottery records with a total page count. Each LottoItemsBean
 * describes one lottery from the user's side: its token, name, images, price, several counts, two
 * status codes, an order number, the lucky number and user, and the user's codes. Every field has
 * a getter and a setter. This LottoItemsBean is a separate type from the one in LotteryResults; it
 * has more fields and does not implement Parcelable, so it cannot go into a Parcel the way that
 * one can.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * One page of the user's lottery records.
 */
public class LotteryRecordResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<LottoItemsBean> lottoItems;
        private int totalPage;

        public List<LottoItemsBean> getLottoItems() {
            return lottoItems;
        }

        public void setLottoItems(List<LottoItemsBean> lottoItems) {
            this.lottoItems = lottoItems;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Shares its simple name with LotteryResults.DataBean.LottoItemsBean, so code that uses
         * both needs the outer class names to tell them apart.
         */
        public static class LottoItemsBean {
            private long lottoId;
            private String lottoToken;
            private String name;
            /**
             * A list, so one lottery can carry several image URLs; it stays null until set.
             */
            private List<String> imgUrl;
            /**
             * A long, matching the price field in LotteryResults.
             */
            private long price;
            /**
             * num, surplusNum, userNum and lottoUsers are separate int counts; nothing here keeps
             * surplusNum at or below num or ties the counts together.
             */
            private int num;
            private int surplusNum;
            private int userNum;
            private int lottoUsers;
            /**
             * status and orderStatus are int codes this class does not interpret; unset, they read
             * as 0.
             */
            private int status;
            private int orderStatus;
            private String orderNo;
            private String luckNum;
            private String luckUser;
            /**
             * A list of Strings kept beside luckNum; nothing here checks whether luckNum is among
             * them.
             */
            private List<String> userCodes;

            public long getLottoId() {
                return lottoId;
            }

            public void setLottoId(long lottoId) {
                this.lottoId = lottoId;
            }

            public String getLottoToken() {
                return lottoToken;
            }

            public void setLottoToken(String lottoToken) {
                this.lottoToken = lottoToken;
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

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getSurplusNum() {
                return surplusNum;
            }

            public void setSurplusNum(int surplusNum) {
                this.surplusNum = surplusNum;
            }

            public int getUserNum() {
                return userNum;
            }

            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }

            public int getLottoUsers() {
                return lottoUsers;
            }

            public void setLottoUsers(int lottoUsers) {
                this.lottoUsers = lottoUsers;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getLuckNum() {
                return luckNum;
            }

            public void setLuckNum(String luckNum) {
                this.luckNum = luckNum;
            }

            public String getLuckUser() {
                return luckUser;
            }

            public void setLuckUser(String luckUser) {
                this.luckUser = luckUser;
            }

            public List<String> getUserCodes() {
                return userCodes;
            }

            public void setUserCodes(List<String> userCodes) {
                this.userCodes = userCodes;
            }
        }
    }
}
