package com.galbeto.auction.model;

/**
 * Plain answer where only code and msg are read.
 */
public class CommenResults extends BaseResults {
    /** A token or text some answers carry (e.g. the after-sales token). */
    private String data;

    public String getData() {
        return data;
    }
}
