package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * Stand-in for the Easemob customer-service (helpdesk) SDK (not served by any reachable
 * registry): own code written from its callers. The in-memory customer-service session: login
 * state and the chat manager.
 */
public class ChatClient {

    private static ChatClient instance;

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
            currentUser = userName.trim().toLowerCase();
            callback.onSuccess();
        }
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
