package com.galbeto.auction.event;

/**
 * Posted when the user logs out; open screens clear the user's data and close.
 */
public class LogoutEvent {
}
