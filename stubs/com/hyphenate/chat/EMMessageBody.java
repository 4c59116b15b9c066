package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK (not served by any reachable registry): own code written from
 * its callers. Base of the message bodies.
 */
public abstract class EMMessageBody {
}
