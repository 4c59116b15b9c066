package com.galbeto.auction.model;

/**
 * Answer to a bid; only code and msg are read.
 */
public class BidingResults extends BaseResults {
}
