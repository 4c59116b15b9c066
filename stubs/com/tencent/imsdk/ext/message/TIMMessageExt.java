package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMHistoryAccess;
import com.tencent.imsdk.TIMMessage;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers. Local operations on a message.
 */
public class TIMMessageExt {

    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    /** Deletes the message from its conversation's local history. */
    public boolean remove() {
        return message != null && message.getConversation() != null
                && TIMHistoryAccess.remove(message.getConversation(), message);
    }
}
