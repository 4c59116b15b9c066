/*
 * Typed BaseResults response with no fields or behaviour of its own.
 */
package com.galbeto.auction.model;

public class AuctionMsgListResults extends BaseResults {
}
