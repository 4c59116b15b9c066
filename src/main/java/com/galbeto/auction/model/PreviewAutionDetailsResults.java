/*
 * Holds one preview item: ids and tokens, category, deposit state, start and end times, extra
 * fees, images, introduction, a view count with viewers, property name-value pairs, prices, status
 * and an attention flag. Callers read it through getData() and then, for deposit, fees and
 * properties, through the nested beans. All of these are null until set. The times use mixed
 * types: startTime is a String, while endTime is a boxed Long that may be null.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Detail of one preview auction item.
 */
public class PreviewAutionDetailsResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private long auctionId;
        private String auctionItemNo;
        /**
         * Three separate token strings (auction, biddable, item) are held side by side; none has a
         * setter.
         */
        private String auctionToken;
        private String biddableToken;
        private String cateName;
        /**
         * Null until set; once present, isDepositeNeed() and isDepositePaid() default to false.
         */
        private DepositeInfoBean depositeInfo;
        /**
         * A boxed Long, so unboxing a null getEndTime() into a long throws NullPointerException.
         */
        private Long endTime;
        private List<ExtraFeelistBean> extraFeeDtos;
        private List<String> imgUrl;
        private String introduction;
        private String itemToken;
        private String name;
        private int itemViewNum;
        /**
         * Reuses the crew type from ShopPublicInfoResults for the viewers, so any change to that
         * type also changes this list's elements.
         */
        private List<ShopPublicInfoResults.DataBean.CrewBean> itemViews;
        private List<PropertieslistBean> propertieslist;
        private long startPrice;
        /**
         * Text, unlike the long startTime in PreviewListResults and MainInfoResults.
         */
        private String startTime;
        private int status;
        /**
         * Held beside startPrice as a long; the class does not derive it from startPrice or the
         * extra fees.
         */
        private long totalPrice;
        /**
         * Defaults to false when unset and has no setter.
         */
        private boolean attention;

        public long getAuctionId() {
            return auctionId;
        }

        public void setAuctionId(long auctionId) {
            this.auctionId = auctionId;
        }

        public String getAuctionItemNo() {
            return auctionItemNo;
        }

        public String getAuctionToken() {
            return auctionToken;
        }

        public String getBiddableToken() {
            return biddableToken;
        }

        public String getCateName() {
            return cateName;
        }

        public DepositeInfoBean getDepositeInfo() {
            return depositeInfo;
        }

        public Long getEndTime() {
            return endTime;
        }

        public List<ExtraFeelistBean> getExtraFeeDtos() {
            return extraFeeDtos;
        }

        public List<String> getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(List<String> imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getItemToken() {
            return itemToken;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getItemViewNum() {
            return itemViewNum;
        }

        public List<ShopPublicInfoResults.DataBean.CrewBean> getItemViews() {
            return itemViews;
        }

        public List<PropertieslistBean> getPropertieslist() {
            return propertieslist;
        }

        public long getStartPrice() {
            return startPrice;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getTotalPrice() {
            return totalPrice;
        }

        public boolean isAttention() {
            return attention;
        }

        public static class DepositeInfoBean {
            private boolean depositeNeed;
            private boolean depositePaid;

            public boolean isDepositeNeed() {
                return depositeNeed;
            }

            public boolean isDepositePaid() {
                return depositePaid;
            }
        }

        /**
         * One named extra fee with a long price; this class never sums the list of these.
         */
        public static class ExtraFeelistBean {
            private String name;
            private long price;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }
        }

        /**
         * One name-value pair of item properties, both as strings; value has no setter.
         */
        public static class PropertieslistBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
