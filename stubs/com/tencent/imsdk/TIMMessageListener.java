package com.tencent.imsdk;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers. Receives new messages; returning true stops later listeners.
 */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}
