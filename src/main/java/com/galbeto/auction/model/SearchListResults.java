/*
 * Search answer type; its nested DataBean and SearchlistBean declare no members.
 */
package com.galbeto.auction.model;

/**
 * Search results.
 */
public class SearchListResults extends BaseResults {
    public static class DataBean {
        public static class SearchlistBean {
        }
    }
}
