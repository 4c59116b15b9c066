package com.galbeto.auction.model;

/**
 * Answer to setting a live reminder.
 */
public class RemindSetResults extends BaseResults {
}
