/*
 * Holds preview sessions two levels deep: getData().getList() yields sessions, and each session's
 * getItems() yields its items. Sessions carry an id, number, name, type, heat count, image string
 * and long start time. Items carry an id, number, name, image string, heat and starting price.
 * Nothing initializes the lists, so an unset one is null rather than empty, and callers iterating
 * both levels must check each.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Preview auction sessions with their items.
 */
public class PreviewListResults extends BaseResults {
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

        public static class ListBean {
            private long id;
            private String auctionNo;
            private String auctionName;
            private String auctionType;
            /**
             * One String, not a list, and without a setter; the same holds for imgList on each
             * item.
             */
            private String imgList;
            /**
             * An int held per session; items have their own heat, and the session value is not
             * computed from them here.
             */
            private int heat;
            /**
             * A long, unlike the String startTime in RemindResults and
             * PreviewAutionDetailsResults.
             */
            private long startTime;
            private List<ItemsBean> items;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getAuctionNo() {
                return auctionNo;
            }

            public void setAuctionNo(String auctionNo) {
                this.auctionNo = auctionNo;
            }

            public String getAuctionName() {
                return auctionName;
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

            public int getHeat() {
                return heat;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * Shares its simple name with MainInfoResults' ItemsBean but is a different type, so
             * code must reach it through PreviewListResults.DataBean.ListBean.
             */
            public static class ItemsBean {
                private long id;
                private String auctionItemNo;
                private String auctionItemName;
                private String imgList;
                private int heat;
                /**
                 * A long with no setter, as are the item's number, name, image string and heat.
                 */
                private long startPrice;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getAuctionItemNo() {
                    return auctionItemNo;
                }

                public String getAuctionItemName() {
                    return auctionItemName;
                }

                public String getImgList() {
                    return imgList;
                }

                public int getHeat() {
                    return heat;
                }

                public long getStartPrice() {
                    return startPrice;
                }
            }
        }
    }
}
