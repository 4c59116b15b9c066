package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers. The in-memory IM service behind {@link TIMManager}: groups and their members, each
 * group's message log. Its public members are the service side's own actions, for tests and the
 * stand-in server: posting a message into a group as another member or as the group system.
 */
public final class TIMChatServer {

    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NOT_GROUP_MEMBER = 10007;
    /** The caller is already a member of the group it applies to join. */
    public static final int ERR_ALREADY_GROUP_MEMBER = 10013;

    private static final Object LOCK = new Object();
    private static final Map<String, Set<String>> GROUP_MEMBERS = new HashMap<>();
    private static final Map<String, List<TIMMessage>> GROUP_LOG = new HashMap<>();

    private TIMChatServer() {
    }

    // ---- service-side actions (tests) -----------------------------------------------------

    /**
     * Posts a message into a group as {@code sender} (a member's id, or e.g. "@TIM#SYSTEM" for a
     * group system notice): it joins the group's log and reaches every logged-in member but the
     * sender.
     */
    public static TIMMessage postGroupMessage(String groupId, String sender, TIMElem... elems) {
        TIMMessage m = TIMMessage.fromService(sender, elems);
        deliverToGroup(groupId, m, sender);
        return m;
    }

    /** Every message the group received so far, oldest first. */
    public static List<TIMMessage> groupMessages(String groupId) {
        synchronized (LOCK) {
            List<TIMMessage> log = GROUP_LOG.get(groupId);
            return log == null ? Collections.<TIMMessage>emptyList() : new ArrayList<>(log);
        }
    }

    public static void reset() {
        synchronized (LOCK) {
            GROUP_MEMBERS.clear();
            GROUP_LOG.clear();
        }
    }

    // ---- used by the SDK classes -------------------------------------------------------------

    /** Returns {code, desc} when the join is refused, null when the user joined. */
    static Object[] join(String groupId, String user) {
        synchronized (LOCK) {
            if (!members(groupId).add(user)) {
                return new Object[]{ERR_ALREADY_GROUP_MEMBER, "already group member"};
            }
            return null;
        }
    }

    static boolean isMember(String groupId, String user) {
        synchronized (LOCK) {
            Set<String> m = GROUP_MEMBERS.get(groupId);
            return m != null && m.contains(user);
        }
    }

    static void deliverToGroup(String groupId, TIMMessage m, String sender) {
        boolean reach;
        TIMManager session = TIMManager.getInstance();
        String user = session.getLoginUser();
        synchronized (LOCK) {
            List<TIMMessage> log = GROUP_LOG.get(groupId);
            if (log == null) {
                log = new ArrayList<>();
                GROUP_LOG.put(groupId, log);
            }
            log.add(m);
            reach = user != null && !user.equals(sender) && members(groupId).contains(user);
        }
        if (reach) {
            session.receive(TIMConversationType.Group, groupId, m);
        }
    }

    private static Set<String> members(String groupId) {
        Set<String> m = GROUP_MEMBERS.get(groupId);
        if (m == null) {
            m = new LinkedHashSet<>();
            GROUP_MEMBERS.put(groupId, m);
        }
        return m;
    }
}
