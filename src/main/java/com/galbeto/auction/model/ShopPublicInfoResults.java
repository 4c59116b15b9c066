/*
 * Public auction info whose DataBean holds no fields of its own; only the nested CrewBean, one
 * watcher, carries a head image address.
 */
package com.galbeto.auction.model;

/**
 * Public auction info; CrewBean is one watcher.
 */
public class ShopPublicInfoResults extends BaseResults {
    public static class DataBean {
        public static class CrewBean {
            private String headImgUrl;

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }
        }
    }
}
