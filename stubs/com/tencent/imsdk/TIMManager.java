package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers. This app's session with the in-memory IM service ({@link TIMChatServer}): the logged-in
 * user, the conversations and the new-message listeners (called on the main thread).
 */
public class TIMManager {

    private static TIMManager instance;

    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser;

    private TIMManager() {
    }

    public static synchronized TIMManager getInstance() {
        if (instance == null) {
            instance = new TIMManager();
        }
        return instance;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(TIMChatServer.ERR_INVALID_PARAMETERS, "identifier and user sig are required");
            return;
        }
        loginUser = identifier;
        callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + ":" + peer;
        synchronized (conversations) {
            TIMConversation c = conversations.get(key);
            if (c == null) {
                c = new TIMConversation(this, type, peer);
                conversations.put(key, c);
            }
            return c;
        }
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** A message the service delivered: stored, then handed to the listeners on the main thread. */
    void receive(TIMConversationType type, String peer, TIMMessage message) {
        TIMConversation c = getConversation(type, peer);
        final TIMMessage copy = message.receivedCopy(c, false);
        c.add(copy);
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> one = Collections.singletonList(copy);
                for (TIMMessageListener l : new ArrayList<>(listeners)) {
                    if (l.onNewMessages(one)) {
                        break;
                    }
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch.run();
        } else {
            new Handler(Looper.getMainLooper()).post(dispatch);
        }
    }
}
