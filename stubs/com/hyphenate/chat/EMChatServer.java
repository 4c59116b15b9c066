package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMChatRoomChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hyphenate IM SDK (not served by any reachable registry): own code written from
 * its callers. The in-memory chat service every {@link EMClient} of this process talks to: who is
 * online, the chat rooms and their members, and the offline mailboxes of one-to-one chats. Its
 * public members are the service side's own actions (a message an app server sends to a
 * room), for tests and the stand-in server.
 */
public final class EMChatServer {

    public static final int ERROR_INVALID_USER_NAME = 101;
    public static final int ERROR_INVALID_PASSWORD = 102;
    public static final int ERROR_USER_ALREADY_LOGIN = 200;
    public static final int ERROR_USER_NOT_LOGIN = 201;

    private static final Object LOCK = new Object();
    private static final Map<String, EMClient> ONLINE = new HashMap<>();
    private static final Map<String, EMChatRoom> ROOMS = new HashMap<>();
    private static final Map<String, List<EMMessage>> MAILBOXES = new HashMap<>();
    /** The text messages each room was sent, oldest first (the service's message history). */
    private static final Map<String, List<EMMessage>> HISTORY = new HashMap<>();

    private EMChatServer() {
    }

    // ---- service-side actions (tests, the stand-in server) --------------------------------

    /**
     * The service's REST side, as an app server calls it: sends a text ({@code cmd} false) or a
     * command with action {@code text} from {@code from} to every member of room {@code roomId},
     * with the attributes given as name, value pairs (String, Integer or Long). Members get it
     * through the main looper, which stands in for the SDK's callback thread.
     */
    public static void sendToRoom(String roomId, String from, boolean cmd, String text, Object... attributes) {
        EMMessage m = EMMessage.createSendMessage(cmd ? EMMessage.Type.CMD : EMMessage.Type.TXT);
        m.addBody(cmd ? new EMCmdMessageBody(text) : new EMTextMessageBody(text));
        m.setFrom(from);
        m.setTo(roomId);
        m.setChatType(EMMessage.ChatType.ChatRoom);
        for (int k = 0; k < attributes.length; k += 2) {
            Object v = attributes[k + 1];
            if (v instanceof Long) m.setAttribute((String) attributes[k], (Long) v);
            else if (v instanceof Integer) m.setAttribute((String) attributes[k], (Integer) v);
            else m.setAttribute((String) attributes[k], String.valueOf(v));
        }
        final List<EMClient> targets = new ArrayList<>();
        synchronized (LOCK) {
            keep(m);
            EMChatRoom room = ROOMS.get(roomId);
            for (String u : room == null ? new ArrayList<String>() : room.getMemberList()) {
                EMClient c = ONLINE.get(u);
                if (c != null) targets.add(c);
            }
        }
        final EMMessage sent = m;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EMClient c : targets) {
                    c.chatManager().receive(sent.receivedCopy());
                }
            }
        });
    }

    /** The text messages room {@code roomId} was sent, oldest first. */
    public static List<EMMessage> history(String roomId) {
        synchronized (LOCK) {
            List<EMMessage> h = HISTORY.get(roomId);
            return h == null ? new ArrayList<EMMessage>() : new ArrayList<>(h);
        }
    }

    private static void keep(EMMessage m) {
        if (m.getType() == EMMessage.Type.TXT) {
            List<EMMessage> h = HISTORY.get(m.getTo());
            if (h == null) {
                h = new ArrayList<>();
                HISTORY.put(m.getTo(), h);
            }
            h.add(m);
        }
    }

    /** Forgets every room, session, mailbox and history, and the app's client. */
    public static void reset() {
        EMClient.forget();
        synchronized (LOCK) {
            ONLINE.clear();
            ROOMS.clear();
            MAILBOXES.clear();
            HISTORY.clear();
        }
    }

    // ---- used by the clients ----------------------------------------------------------------

    /** {@code client} is now online as user; its mail is delivered. */
    static void login(EMClient client, String user) {
        List<EMMessage> mail;
        synchronized (LOCK) {
            ONLINE.put(user, client);
            mail = MAILBOXES.remove(user);
        }
        if (mail != null) {
            for (EMMessage m : mail) {
                client.chatManager().receive(m);
            }
        }
    }

    static void logout(String user) {
        List<String> rooms = new ArrayList<>();
        synchronized (LOCK) {
            for (EMChatRoom r : ROOMS.values()) {
                if (r.hasMember(user)) {
                    rooms.add(r.getId());
                }
            }
        }
        for (String id : rooms) {
            leave(id, user);
        }
        synchronized (LOCK) {
            ONLINE.remove(user);
        }
    }

    /** Returns the joined room. */
    static EMChatRoom join(String roomId, String user) {
        EMChatRoom room;
        List<EMClient> others = new ArrayList<>();
        boolean added;
        synchronized (LOCK) {
            room = ROOMS.get(roomId);
            if (room == null) {
                room = new EMChatRoom(roomId, roomId);
                ROOMS.put(roomId, room);
            }
            added = room.addMember(user);
            for (String u : room.getMemberList()) {
                EMClient c = ONLINE.get(u);
                if (c != null && !u.equals(user)) {
                    others.add(c);
                }
            }
        }
        if (added) {
            for (EMClient c : others) {
                for (EMChatRoomChangeListener l : c.chatroomManager().listeners()) {
                    l.onMemberJoined(roomId, user);
                }
            }
        }
        return room;
    }

    static void leave(String roomId, String user) {
        EMChatRoom room;
        List<EMClient> others = new ArrayList<>();
        synchronized (LOCK) {
            room = ROOMS.get(roomId);
            if (room == null || !room.removeMember(user)) {
                return;
            }
            for (String u : room.getMemberList()) {
                EMClient c = ONLINE.get(u);
                if (c != null) {
                    others.add(c);
                }
            }
        }
        for (EMClient c : others) {
            for (EMChatRoomChangeListener l : c.chatroomManager().listeners()) {
                l.onMemberExited(roomId, room.getName(), user);
            }
        }
    }

    static EMChatRoom room(String roomId) {
        synchronized (LOCK) {
            return ROOMS.get(roomId);
        }
    }

    /**
     * Routes a sent message: to every other member of its room or group, or to the peer of a
     * one-to-one chat (kept in the peer's mailbox while it is offline). Returns false when the
     * service refuses it (sender not in the room).
     */
    static boolean route(EMMessage message, String sender) {
        List<EMClient> targets = new ArrayList<>();
        synchronized (LOCK) {
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                String peer = message.getTo();
                if (peer == null) {
                    return false;
                }
                EMClient c = ONLINE.get(peer);
                if (c != null) {
                    targets.add(c);
                } else {
                    List<EMMessage> box = MAILBOXES.get(peer);
                    if (box == null) {
                        box = new ArrayList<>();
                        MAILBOXES.put(peer, box);
                    }
                    box.add(message.receivedCopy());
                }
            } else {
                EMChatRoom room = ROOMS.get(message.getTo());
                if (room == null || !room.hasMember(sender)) {
                    return false;
                }
                keep(message);
                for (String u : room.getMemberList()) {
                    EMClient c = ONLINE.get(u);
                    if (c != null && !u.equals(sender)) {
                        targets.add(c);
                    }
                }
            }
        }
        for (EMClient c : targets) {
            c.chatManager().receive(message.receivedCopy());
        }
        return true;
    }
}
