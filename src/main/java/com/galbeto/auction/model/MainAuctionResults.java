/*
 * Holds the list of auction sessions for a preview. Each ItemsBean carries an id, a name, an
 * introduction, a type, an image String and a start time. The list sits directly in DataBean with
 * no page count, so one answer holds the whole list.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Auction sessions of the preview list.
 */
public class MainAuctionResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private long id;
            private String name;
            /**
             * Getter only, unlike name and auctionType, which also have setters.
             */
            private String introduce;
            private String auctionType;
            /**
             * One String, not a List; this class does not split it into parts, and it has a getter
             * only.
             */
            private String imgList;
            /**
             * A raw long start time with a setter; no conversion happens here.
             */
            private long startTime;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getAuctionType() {
                return auctionType;
            }

            public void setAuctionType(String auctionType) {
                this.auctionType = auctionType;
            }

            public String getImgList() {
                return imgList;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }
        }
    }
}
