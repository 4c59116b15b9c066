package com.tencent.imsdk;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers. Internal bridge through which the ext.message classes reach a conversation's
 * local history; not for application use.
 */
public final class TIMHistoryAccess {

    private TIMHistoryAccess() {
    }

    public static List<TIMMessage> history(TIMConversation conversation, int count, TIMMessage last) {
        return conversation.history(count, last);
    }

    public static boolean remove(TIMConversation conversation, TIMMessage message) {
        return conversation.remove(message);
    }
}
