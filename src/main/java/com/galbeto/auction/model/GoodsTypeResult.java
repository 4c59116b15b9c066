package com.galbeto.auction.model;

/**
 * Points-shop item types.
 */
public class GoodsTypeResult extends BaseResults {
    public static class GoodsType {
    }
}
