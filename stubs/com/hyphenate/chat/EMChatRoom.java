package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Hyphenate IM SDK (not served by any reachable registry): own code written from
 * its callers. A chat room of the in-memory chat service and its members.
 */
public class EMChatRoom {

    private final String id;
    private final String name;
    private final Set<String> members = new LinkedHashSet<>();

    EMChatRoom(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMemberCount() {
        synchronized (members) {
            return members.size();
        }
    }

    public List<String> getMemberList() {
        synchronized (members) {
            return new ArrayList<>(members);
        }
    }

    boolean addMember(String user) {
        synchronized (members) {
            return members.add(user);
        }
    }

    boolean removeMember(String user) {
        synchronized (members) {
            return members.remove(user);
        }
    }

    boolean hasMember(String user) {
        synchronized (members) {
            return members.contains(user);
        }
    }
}
