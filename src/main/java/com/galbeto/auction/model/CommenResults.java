package com.galbeto.auction.model;

/**
 * Plain answer where only code and msg are read.
 */
public class CommenResults extends BaseResults {
}
