package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate IM SDK (not served by any reachable registry): own code written from
 * its callers. Joins and leaves chat rooms of the in-memory service (leaving drops the room's
 * conversation) and holds this client's chat-room listeners.
 */
public class EMChatRoomManager {

    private final EMClient client;
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        String user = client.getCurrentUser();
        if (user == null) {
            callback.onError(EMChatServer.ERROR_USER_NOT_LOGIN, "not logged in");
            return;
        }
        callback.onSuccess(EMChatServer.join(roomId, user));
    }

    /** Leaves the room; its conversation and messages are dropped from this client. */
    public void leaveChatRoom(String roomId) {
        String user = client.getCurrentUser();
        if (user != null && roomId != null) {
            EMChatServer.leave(roomId, user);
            client.chatManager().dropConversation(roomId);
        }
    }

    /** The room, if the service knows it. */
    public EMChatRoom getChatRoom(String roomId) {
        return roomId == null ? null : EMChatServer.room(roomId);
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    List<EMChatRoomChangeListener> listeners() {
        return new ArrayList<>(listeners);
    }
}
