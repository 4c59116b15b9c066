package com.galbeto.auction.event;

/**
 * Posted after a payment completes; screens that show a deposit or payment state reload it.
 */
public class IdleEvent {
}
