package com.hyphenate.chat;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Easemob customer-service (helpdesk) SDK (not served by any reachable
 * registry): own code written from its callers. Keeps the conversations with service numbers;
 * a sent message is stored in its conversation, SUCCESS when logged in, FAIL otherwise; a message
 * from the service side is stored in its conversation and handed to the message listeners.
 */
public class ChatManager {

    /** Hears the messages the service side sends. */
    public interface MessageListener {
        void onMessage(List<Message> messages);
    }

    private final ChatClient client;
    private final Map<String, Conversation> conversations = new HashMap<>();
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    ChatManager(ChatClient client) {
        this.client = client;
    }

    /** The conversation with {@code id}, created when it does not exist yet. */
    public Conversation getConversation(String id) {
        synchronized (conversations) {
            Conversation c = conversations.get(id);
            if (c == null) {
                c = new Conversation();
                conversations.put(id, c);
            }
            return c;
        }
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** A message the service side delivered to this client. */
    void receive(Message message) {
        getConversation(message.getFrom()).add(message);
        for (MessageListener l : listeners) {
            l.onMessage(Collections.singletonList(message));
        }
    }

    public void sendMessage(Message message) {
        String user = client.getCurrentUserName();
        message.setFrom(user);
        getConversation(message.getTo() == null ? "" : message.getTo()).add(message);
        message.setStatus(user != null && message.getTo() != null ? Message.Status.SUCCESS : Message.Status.FAIL);
    }
}
