package com.galbeto.auction.model;

/**
 * Answer to submitting an offline payment.
 */
public class OfflinePayResults extends BaseResults {
}
