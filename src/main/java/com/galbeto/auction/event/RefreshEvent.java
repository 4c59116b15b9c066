package com.galbeto.auction.event;

/**
 * Posted when the home lists and the user's header must be reloaded.
 */
public class RefreshEvent {
}
