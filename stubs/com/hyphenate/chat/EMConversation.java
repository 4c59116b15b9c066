package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate IM SDK (not served by any reachable registry): own code written from
 * its callers. The stored history with one peer or room, oldest first. Only a tail of it is
 * "loaded" ({@link #getAllMessages()}); {@link #loadMoreMsgFromDB} pages older messages in.
 */
public class EMConversation {

    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final EMConversationType type;
    /** Every stored message, ordered by time. */
    private final List<EMMessage> store = new ArrayList<>();
    /** Index in {@link #store} of the first loaded message. */
    private int loadedFrom;

    EMConversation(EMConversationType type) {
        this.type = type;
    }

    public EMConversationType getType() {
        return type;
    }

    /**
     * Stores a message at its place in time (an id already stored is ignored). It is loaded only
     * when it falls between loaded messages; older ones wait for {@link #loadMoreMsgFromDB}.
     */
    synchronized void insert(EMMessage message) {
        for (EMMessage m : store) {
            if (m.getMsgId().equals(message.getMsgId())) {
                return;
            }
        }
        int p = store.size();
        while (p > 0 && store.get(p - 1).getMsgTime() > message.getMsgTime()) {
            p--;
        }
        store.add(p, message);
        if (p <= loadedFrom) {
            loadedFrom++;
        }
    }

    /** Stores a new message at the end (it is the latest). */
    synchronized void append(EMMessage message) {
        store.add(message);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(store.subList(loadedFrom, store.size()));
    }

    public synchronized int getAllMsgCount() {
        return store.size();
    }

    /**
     * Loads up to {@code pageSize} stored messages older than {@code startMsgId} (or the latest
     * ones when it is null) and returns them, oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = store.size();
        if (startMsgId != null) {
            end = -1;
            for (int i = 0; i < store.size(); i++) {
                if (store.get(i).getMsgId().equals(startMsgId)) {
                    end = i;
                    break;
                }
            }
            if (end < 0) {
                return new ArrayList<>();
            }
        }
        int start = Math.max(0, end - Math.max(0, pageSize));
        List<EMMessage> page = new ArrayList<>(store.subList(start, end));
        if (start < loadedFrom) {
            loadedFrom = start;
        }
        return page;
    }

    /** No read marks are kept (nothing counts unread messages). */
    public void markAllMessagesAsRead() {
    }

    public void markMessageAsRead(String msgId) {
    }
}
