package com.galbeto.auction.model;

/**
 * One bid as the Tencent room shows it: the custom element's JSON payload (and a history bid).
 * info is the bidder as bids show him (paddle number or nickname); price in hundredths.
 */
public class TimBidModel {
    private String info;
    private long price;
    private long time;

    public TimBidModel(String info, long price, long time) {
        this.info = info;
        this.price = price;
        this.time = time;
    }

    public String getInfo() {
        return info;
    }

    public long getPrice() {
        return price;
    }
}
