package com.galbeto.auction.event;

/**
 * Posted when the user has logged in (or registered and logged in); open screens reload with
 * the new tokens.
 */
public class LoginEvent {
}
