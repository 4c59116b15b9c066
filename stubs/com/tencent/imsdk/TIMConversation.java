package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers. The local history with one peer (user or group), oldest first; sending stores the message
 * and hands it to the service.
 */
public class TIMConversation {

    private final TIMManager session;
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> store = new ArrayList<>();

    TIMConversation(TIMManager session, TIMConversationType type, String peer) {
        this.session = session;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        String user = session.getLoginUser();
        if (user == null) {
            message.markSent(null, this, TIMMessageStatus.SendFail);
            add(message);
            callback.onError(TIMChatServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (message.getElementCount() == 0) {
            callback.onError(TIMChatServer.ERR_INVALID_PARAMETERS, "message has no element");
            return;
        }
        if (type == TIMConversationType.Group && !TIMChatServer.isMember(peer, user)) {
            message.markSent(user, this, TIMMessageStatus.SendFail);
            add(message);
            callback.onError(TIMChatServer.ERR_NOT_GROUP_MEMBER, "not a group member");
            return;
        }
        message.markSent(user, this, TIMMessageStatus.SendSucc);
        add(message);
        if (type == TIMConversationType.Group) {
            TIMChatServer.deliverToGroup(peer, message, user);
        }
        callback.onSuccess(message);
    }

    synchronized void add(TIMMessage message) {
        store.add(message);
    }

    synchronized boolean remove(TIMMessage message) {
        return store.remove(message);
    }

    /** Up to {@code count} messages older than {@code last} (newest when null), newest first. */
    synchronized List<TIMMessage> history(int count, TIMMessage last) {
        int end = store.size();
        if (last != null) {
            end = store.indexOf(last);
            if (end < 0) {
                return new ArrayList<>();
            }
        }
        List<TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(store.get(i));
        }
        return page;
    }
}
