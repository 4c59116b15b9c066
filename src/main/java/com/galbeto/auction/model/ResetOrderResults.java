package com.galbeto.auction.model;

/**
 * Answer to reconfiguring an order.
 */
public class ResetOrderResults extends BaseResults {
}
