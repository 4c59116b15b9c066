package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers. One element of a message.
 */
public abstract class TIMElem {

    public abstract TIMElemType getType();
}
