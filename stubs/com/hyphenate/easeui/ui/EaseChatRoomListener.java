package com.hyphenate.easeui.ui;

import com.hyphenate.EMChatRoomChangeListener;

/**
 * Stand-in for EaseUI, the Hyphenate chat UI module (not served by any reachable registry): own
 * code written from its callers. A chat-room listener whose events do nothing unless overridden.
 */
public abstract class EaseChatRoomListener implements EMChatRoomChangeListener {

    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
    }

    @Override
    public void onRemovedFromChatRoom(String roomId, String roomName, String participant) {
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
    }
}
