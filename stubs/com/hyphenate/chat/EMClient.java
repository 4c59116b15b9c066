package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the Hyphenate IM SDK (not served by any reachable registry): own code written from
 * its callers. A client of the in-memory chat service ({@link EMChatServer}): the session of the
 * logged-in user, its chat manager and its chat-room manager. {@link #getInstance()} is this
 * app's client.
 */
public class EMClient {

    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager(this);
    private volatile String currentUser;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /** Logs the app's client out and drops it with its conversations (EMChatServer.reset). */
    static synchronized void forget() {
        if (instance != null) {
            instance.logout(false);
        }
        instance = null;
    }

    /** User names are kept in lower case, as the service stores them. */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.trim().isEmpty()) {
            callback.onError(EMChatServer.ERROR_INVALID_USER_NAME, "invalid user name");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(EMChatServer.ERROR_INVALID_PASSWORD, "invalid password");
            return;
        }
        if (currentUser != null) {
            callback.onError(EMChatServer.ERROR_USER_ALREADY_LOGIN, "user already logged in");
            return;
        }
        String user = userName.trim().toLowerCase();
        currentUser = user;
        EMChatServer.login(this, user);
        callback.onSuccess();
    }

    /** Leaves every room and ends the session; returns 0. */
    public int logout(boolean unbindToken) {
        String user = currentUser;
        if (user != null) {
            EMChatServer.logout(user);
            currentUser = null;
        }
        return 0;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }
}
