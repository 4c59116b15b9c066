package com.galbeto.auction.event;

/**
 * Posted when the list of one preview category must be reloaded.
 */
public class CateRefreshEvent {

    private final int cateId;

    public CateRefreshEvent(int cateId) {
        this.cateId = cateId;
    }

    public int getCateId() {
        return cateId;
    }
}
