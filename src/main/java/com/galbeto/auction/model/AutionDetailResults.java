/*
 * Holds the detail of one auction item: identifiers and tokens, name, introduction and images,
 * start price and time, and status. Nested types hold the deposit state, extra fees, named
 * properties and a proxy bid. Most fields have only getters. A few, such as remind, status, start
 * time, name and introduction, have setters so callers can change the local copy.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Detail of one auction item.
 */
public class AutionDetailResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Item payload. The numeric auctionId is a long, while auctionItemNo and the tokens are
     * strings. Each list (images, fees, properties) stays null until assigned.
     */
    public static class DataBean {
        private long auctionId;
        private String auctionItemNo;
        private String auctionToken;
        private String auctionTypeName;
        private String biddableToken;
        private String cateName;
        /**
         * getDepositeInfo returns this field as it is, so it is null whenever no deposit info was
         * assigned; check it before reading its flags.
         */
        private DepositeInfo depositeInfo;
        private List<ExtraFeelistBean> extraFeeDtos;
        private int heat;
        private List<String> imgUrl;
        private String introduction;
        private String itemToken;
        private String name;
        private List<PropertyList> propertieslist;
        private ProxyInfoBean proxyInfo;
        /**
         * Both remind and attention are booleans. remind is read with getRemind and can be set;
         * attention has only isAttention.
         */
        private boolean remind;
        /**
         * startPrice is a long, while startTime is kept as a string and has a setter.
         */
        private long startPrice;
        private String startTime;
        private int status;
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

        public String getAuctionTypeName() {
            return auctionTypeName;
        }

        public String getBiddableToken() {
            return biddableToken;
        }

        public String getCateName() {
            return cateName;
        }

        public DepositeInfo getDepositeInfo() {
            return depositeInfo;
        }

        public List<ExtraFeelistBean> getExtraFeeDtos() {
            return extraFeeDtos;
        }

        public int getHeat() {
            return heat;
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

        public List<PropertyList> getPropertieslist() {
            return propertieslist;
        }

        public ProxyInfoBean getProxyInfo() {
            return proxyInfo;
        }

        public boolean getRemind() {
            return remind;
        }

        public void setRemind(boolean remind) {
            this.remind = remind;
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

        public boolean isAttention() {
            return attention;
        }

        /**
         * Deposit state: whether the auction needs a deposit and whether it is already paid. Both
         * default to false, and neither has a setter.
         */
        public static class DepositeInfo {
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
         * One extra fee, made of a name and a long price; both can be set.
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
         * One named property of the item. name can be set, but value has only a getter.
         */
        public static class PropertyList {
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

        /**
         * Proxy bid state. hasProxy says whether a proxy exists, and proxyId and price describe
         * it. Only price can be changed through a setter; the other two are read-only here.
         */
        public static class ProxyInfoBean {
            private boolean hasProxy;
            private long proxyId;
            private long price;

            public boolean isHasProxy() {
                return hasProxy;
            }

            public long getProxyId() {
                return proxyId;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }
        }
    }
}
