package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hyphenate IM SDK (not served by any reachable registry): own code written from
 * its callers. The in-memory chat service every {@link EMClient} of this process talks to: who is
 * online, the chat rooms and their members, and the offline mailboxes of one-to-one chats. Its
 * public members are the service side's own actions (a failing login or join, a destroyed room,
 * a member removed), for tests.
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
    private static int[] loginFailure;
    private static String loginFailureMsg;
    private static int[] joinFailure;
    private static String joinFailureMsg;

    private EMChatServer() {
    }

    // ---- service-side actions (tests) -----------------------------------------------------

    /** The next login is refused with {@code code}/{@code msg}. */
    public static void failNextLogin(int code, String msg) {
        synchronized (LOCK) {
            loginFailure = new int[]{code};
            loginFailureMsg = msg;
        }
    }

    /** The next chat-room join is refused with {@code code}/{@code msg}. */
    public static void failNextJoin(int code, String msg) {
        synchronized (LOCK) {
            joinFailure = new int[]{code};
            joinFailureMsg = msg;
        }
    }

    /** Destroys a room: every member is told through its chat-room listeners. */
    public static void destroyChatRoom(String roomId) {
        EMChatRoom room;
        List<EMClient> told = new ArrayList<>();
        synchronized (LOCK) {
            room = ROOMS.remove(roomId);
            if (room == null) {
                return;
            }
            for (String user : room.getMemberList()) {
                EMClient c = ONLINE.get(user);
                if (c != null) {
                    told.add(c);
                }
            }
        }
        for (EMClient c : told) {
            for (EMChatRoomChangeListener l : c.chatroomManager().listeners()) {
                l.onChatRoomDestroyed(room.getId(), room.getName());
            }
        }
    }

    /** Removes {@code user} from a room: the user is told it was removed, the others that it left. */
    public static void removeFromChatRoom(String roomId, String user) {
        EMChatRoom room;
        EMClient removed;
        List<EMClient> others = new ArrayList<>();
        synchronized (LOCK) {
            room = ROOMS.get(roomId);
            if (room == null || !room.removeMember(user)) {
                return;
            }
            removed = ONLINE.get(user);
            for (String u : room.getMemberList()) {
                EMClient c = ONLINE.get(u);
                if (c != null) {
                    others.add(c);
                }
            }
        }
        if (removed != null) {
            for (EMChatRoomChangeListener l : removed.chatroomManager().listeners()) {
                l.onRemovedFromChatRoom(room.getId(), room.getName(), user);
            }
        }
        for (EMClient c : others) {
            for (EMChatRoomChangeListener l : c.chatroomManager().listeners()) {
                l.onMemberExited(room.getId(), room.getName(), user);
            }
        }
    }

    /** Forgets every room, session, mailbox and pending failure. */
    public static void reset() {
        synchronized (LOCK) {
            ONLINE.clear();
            ROOMS.clear();
            MAILBOXES.clear();
            loginFailure = null;
            joinFailure = null;
        }
    }

    // ---- used by the clients ----------------------------------------------------------------

    /** Returns {code, msg} of a refused login, or null when {@code client} is now online as user. */
    static Object[] login(EMClient client, String user) {
        List<EMMessage> mail;
        synchronized (LOCK) {
            if (loginFailure != null) {
                Object[] r = {loginFailure[0], loginFailureMsg};
                loginFailure = null;
                return r;
            }
            ONLINE.put(user, client);
            mail = MAILBOXES.remove(user);
        }
        if (mail != null) {
            for (EMMessage m : mail) {
                client.chatManager().receive(m);
            }
        }
        return null;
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

    /** Returns {code, msg} of a refused join, or the joined room. */
    static Object join(String roomId, String user) {
        EMChatRoom room;
        List<EMClient> others = new ArrayList<>();
        boolean added;
        synchronized (LOCK) {
            if (joinFailure != null) {
                Object[] r = {joinFailure[0], joinFailureMsg};
                joinFailure = null;
                return r;
            }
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
