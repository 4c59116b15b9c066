package com.galbeto.auction.event;

/**
 * Posted when the screens of a finished flow should close.
 */
public class FinishEvent {
}
