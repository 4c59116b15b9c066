package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Easemob customer-service (helpdesk) SDK (not served by any reachable
 * registry): own code written from its callers. Keeps the conversations with service numbers;
 * a sent message is stored in its conversation, SUCCESS when logged in, FAIL otherwise.
 */
public class ChatManager {

    private final ChatClient client;
    private final Map<String, Conversation> conversations = new HashMap<>();

    ChatManager(ChatClient client) {
        this.client = client;
    }

    /** The conversation with {@code id}, created when it does not exist yet. */
    public Conversation getConversation(String id) {
        synchronized (conversations) {
            Conversation c = conversations.get(id);
            if (c == null) {
                c = new Conversation(id);
                conversations.put(id, c);
            }
            return c;
        }
    }

    public void sendMessage(Message message) {
        String user = client.getCurrentUserName();
        message.setFrom(user);
        getConversation(message.getTo() == null ? "" : message.getTo()).add(message);
        message.setStatus(user != null && message.getTo() != null ? Message.Status.SUCCESS : Message.Status.FAIL);
    }
}
