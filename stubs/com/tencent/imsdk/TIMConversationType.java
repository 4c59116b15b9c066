package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers.
 */
public enum TIMConversationType {
    C2C,
    Group
}
