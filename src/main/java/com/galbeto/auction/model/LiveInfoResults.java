/*
 * Wraps a response whose data carries an auction id and a message string.
 */
package com.galbeto.auction.model;

import com.google.gson.annotations.SerializedName;

public class LiveInfoResults extends BaseResults {

    /**
     * data : {"msg":"拍卖已停止"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * msg : 拍卖已停止
         */

        private long auctionId;
        /**
         * Gson fills msgX from the JSON key msg, so the field can be renamed freely but the
         * annotation value must match the response key.
         */
        @SerializedName("msg")
        private String msgX;

        public long getAuctionId() {
            return auctionId;
        }

        public void setAuctionId(long auctionId) {
            this.auctionId = auctionId;
        }

        public String getMsgX() {
            return msgX;
        }

        public void setMsgX(String msgX) {
            this.msgX = msgX;
        }
    }
}
