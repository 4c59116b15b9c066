package com.galbeto.auction.model;

/**
 * Answer to deleting a consignment.
 */
public class DelStoreResults extends BaseResults {
}
