package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers. A message: its elements, sender, time (seconds), status and conversation.
 */
public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private String sender;
    private boolean self;
    private long timestamp = System.currentTimeMillis() / 1000;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private TIMConversation conversation;

    public TIMMessage() {
    }

    /** Adds an element; returns 0, or 1 when {@code elem} is null. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public boolean isSelf() {
        return self;
    }

    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getSender() {
        return sender;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** The sender's profile: null, as the service keeps no profiles. */
    public TIMUserProfile getSenderProfile() {
        return null;
    }

    /** The sender's member info in a group: null, as the service keeps no group name cards. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return null;
    }

    void markSent(String sender, TIMConversation conversation, TIMMessageStatus status) {
        this.sender = sender;
        this.self = true;
        this.conversation = conversation;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.status = status;
    }

    /** The copy a receiving session keeps. */
    TIMMessage receivedCopy(TIMConversation conversation, boolean self) {
        TIMMessage m = new TIMMessage();
        m.elements.addAll(elements);
        m.sender = sender;
        m.self = self;
        m.timestamp = timestamp;
        m.status = TIMMessageStatus.SendSucc;
        m.conversation = conversation;
        return m;
    }

    static TIMMessage fromService(String sender, TIMElem... elems) {
        TIMMessage m = new TIMMessage();
        for (TIMElem e : elems) {
            m.addElement(e);
        }
        m.sender = sender;
        m.status = TIMMessageStatus.SendSucc;
        return m;
    }
}
