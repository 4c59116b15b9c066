package com.galbeto.auction.event;

/**
 * Posted when the live auction room must reload its data.
 */
public class LiveReloadEvent {
}
