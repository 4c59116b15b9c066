/*
 * Pairs an item-detail result with its bid-record result in one object; the constructor stores
 * both as given, null included, in public fields.
 */
package com.galbeto.auction.model;

/**
 * description：商品详情和出价记录
 */

public class PreviewAuctionDetailsPaidRecordResults extends BaseResults {

    public PreviewAutionDetailsResults autionDetailResults;
    public PaidRecordResults paidRecordResults;

    public PreviewAuctionDetailsPaidRecordResults(PreviewAutionDetailsResults autionDetailResults, PaidRecordResults paidRecordResults) {
        this.autionDetailResults = autionDetailResults;
        this.paidRecordResults = paidRecordResults;
    }
}
