package com.galbeto.auction.event;

/**
 * Posted when the real-name authentication status changes; carries the new status.
 */
public class AuthStatusEvent {

    private final int status;

    public AuthStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
