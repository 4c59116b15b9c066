package com.galbeto.auction.model;

/**
 * Items of a normal shop.
 */
public class ShopNormalListResults extends BaseResults {
    public static class DataBean {
        public static class ShopNoarmallistBean {
        }
    }
}
