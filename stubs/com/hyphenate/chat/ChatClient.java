package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Easemob customer-service (helpdesk) SDK (not served by any reachable
 * registry): own code written from its callers. The in-memory customer-service session: login
 * state and the chat manager; {@link #sendFromService} is the service side's own action.
 */
public class ChatClient {

    private static ChatClient instance;
    /** Messages from the service side to visitors not logged in yet, by visitor. */
    private static final Map<String, List<Message>> MAILBOXES = new HashMap<>();

    private final ChatManager chatManager = new ChatManager(this);
    private volatile String currentUser;

    private ChatClient() {
    }

    public static synchronized ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    /**
     * The service side (an agent, a test) sends text from the service number to the visitor: it
     * reaches the visitor's conversation with that number and the chat's listeners through the
     * main looper, which stands in for the SDK's callback thread, or waits for the visitor's login.
     */
    public static void sendFromService(String serviceImNumber, String visitor, String text) {
        Message m = Message.received(text, serviceImNumber, visitor.trim().toLowerCase());
        ChatClient client = getInstance();
        synchronized (MAILBOXES) {
            if (!m.getTo().equals(client.currentUser)) {
                MAILBOXES.computeIfAbsent(m.getTo(), k -> new ArrayList<>()).add(m);
                return;
            }
        }
        client.deliver(m);
    }

    private void deliver(final Message m) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                chatManager.receive(m);
            }
        });
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUserName() {
        return currentUser;
    }

    public void login(String userName, String password, Callback callback) {
        if (userName == null || userName.trim().isEmpty()) {
            callback.onError(101, "invalid user name");
        } else if (password == null || password.isEmpty()) {
            callback.onError(102, "invalid password");
        } else {
            List<Message> mail;
            synchronized (MAILBOXES) {
                currentUser = userName.trim().toLowerCase();
                mail = MAILBOXES.remove(currentUser);
            }
            if (mail != null) {
                for (Message m : mail) deliver(m);
            }
            callback.onSuccess();
        }
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
