package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Easemob customer-service (helpdesk) SDK (not served by any reachable
 * registry): own code written from its callers. The messages exchanged with one service number.
 */
public class Conversation {

    private final List<Message> messages = new ArrayList<>();

    synchronized void add(Message m) {
        messages.add(m);
    }

    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }
}
