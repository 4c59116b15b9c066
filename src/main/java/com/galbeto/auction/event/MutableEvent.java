package com.galbeto.auction.event;

/**
 * Posted when a list changed; the type names which one (order lists by status, messages).
 */
public class MutableEvent {

    private final int type;

    public MutableEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
