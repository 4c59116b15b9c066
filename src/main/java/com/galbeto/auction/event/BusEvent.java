package com.galbeto.auction.event;

/**
 * Posted when the user's data changed (profile, real name, VIP level); the type says what
 * changed.
 */
public class BusEvent {

    private final int type;

    public BusEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
