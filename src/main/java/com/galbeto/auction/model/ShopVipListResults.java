package com.galbeto.auction.model;

/**
 * Items of a VIP shop.
 */
public class ShopVipListResults extends BaseResults {
    public static class DataBean {
        public static class ShopViplistBean {
        }
    }
}
