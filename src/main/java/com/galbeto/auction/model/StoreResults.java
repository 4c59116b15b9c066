/*
 * One page of the user's consignments. Under data, msglist holds the entries on this page and
 * totalPage the number of pages in all. Each MsglistBean is one consigned item with an id, name,
 * image, two long amounts, three time strings and a status code.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * One page of the user's consignments.
 */
public class StoreResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Entries of this page only; there is no setter, so app code can read the list but cannot
         * replace it.
         */
        private List<MsglistBean> msglist;
        /**
         * Total number of pages the list spans, not the number of entries on this page.
         */
        private int totalPage;

        public List<MsglistBean> getMsglist() {
            return msglist;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public static class MsglistBean {
            private int id;
            private String name;
            private String imgUrl;
            /**
             * Item price as a long. It is separate from consignmentPrice, and only price has a
             * setter.
             */
            private long price;
            private long consignmentPrice;
            /**
             * A display string, so it is shown as it arrives and not computed with.
             */
            private String overTimeString;
            private String startTime;
            /**
             * The field name begins with get, so its accessors come out as getGetSelfTime and
             * setGetSelfTime.
             */
            private String getSelfTime;
            /**
             * Item status as an int code; its values are not defined in this class.
             */
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public long getConsignmentPrice() {
                return consignmentPrice;
            }

            public String getOverTimeString() {
                return overTimeString;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getGetSelfTime() {
                return getSelfTime;
            }

            public void setGetSelfTime(String getSelfTime) {
                this.getSelfTime = getSelfTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
