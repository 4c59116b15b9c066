package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate IM SDK (not served by any reachable registry): own code written from
 * its callers. Keeps this client's conversations, sends messages through the in-memory service
 * and hands received ones to the message listeners.
 */
public class EMChatManager {

    private final EMClient client;
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        if (id == null) {
            return null;
        }
        synchronized (conversations) {
            EMConversation c = conversations.get(id);
            if (c == null && createIfNotExists) {
                c = new EMConversation(type == null ? EMConversation.EMConversationType.Chat : type);
                conversations.put(id, c);
            }
            return c;
        }
    }

    /** Forgets the conversation with {@code id} and its messages. */
    void dropConversation(String id) {
        synchronized (conversations) {
            conversations.remove(id);
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends a message: it is stored in its conversation (command messages are not stored) and
     * routed by the service; its status becomes SUCCESS, or FAIL when not logged in or refused.
     */
    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (message.direct() == EMMessage.Direct.SEND && user != null) {
            message.setFrom(user);
        }
        message.setMsgTime(System.currentTimeMillis());
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD) {
            conversationOf(message).append(message);
        }
        boolean ok = user != null && EMChatServer.route(message, user);
        message.setStatus(ok ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
    }

    /** Stores messages (e.g. history fetched elsewhere) in their conversations. */
    public void importMessages(List<EMMessage> messages) {
        if (messages == null) {
            return;
        }
        for (EMMessage m : messages) {
            if (m.getType() != EMMessage.Type.CMD) {
                conversationOf(m).insert(m);
            }
        }
    }

    /** A message the service delivered to this client. */
    void receive(EMMessage message) {
        List<EMMessage> one = Collections.singletonList(message);
        if (message.getType() == EMMessage.Type.CMD) {
            for (EMMessageListener l : listeners) {
                l.onCmdMessageReceived(one);
            }
            return;
        }
        conversationOf(message).append(message);
        for (EMMessageListener l : listeners) {
            l.onMessageReceived(one);
        }
    }

    private EMConversation conversationOf(EMMessage m) {
        String id;
        EMConversation.EMConversationType type;
        switch (m.getChatType()) {
            case GroupChat:
                id = m.getTo();
                type = EMConversation.EMConversationType.GroupChat;
                break;
            case ChatRoom:
                id = m.getTo();
                type = EMConversation.EMConversationType.ChatRoom;
                break;
            default:
                id = m.direct() == EMMessage.Direct.SEND ? m.getTo() : m.getFrom();
                type = EMConversation.EMConversationType.Chat;
        }
        return getConversation(id == null ? "" : id, type, true);
    }
}
