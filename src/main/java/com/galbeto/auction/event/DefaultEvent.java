package com.galbeto.auction.event;

/**
 * A general event whose type says what happened.
 */
public class DefaultEvent {

    private final int type;

    public DefaultEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
