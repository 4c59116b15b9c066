/*
 * Builds chat messages in memory. Each construction stamps an id made of the current time in
 * milliseconds plus a process-wide counter, and the current time as the message time. Send
 * messages take the logged-in user as sender, and receive messages take it as receiver.
 * receivedCopy turns a message into a RECEIVE copy with SUCCESS status that shares the same body
 * object and copies the attribute map. The attribute map is accessed under its own lock, and the
 * typed getters fall back to the default or parse a stored string.
 */
package com.hyphenate.chat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Hyphenate IM SDK (not served by any reachable registry): own code written from
 * its callers. A chat message: type, direction, sender and receiver, body, status, time and an
 * attribute map, with a generated message id.
 */
public class EMMessage {

    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum Direct { SEND, RECEIVE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private static final AtomicLong SEQ = new AtomicLong();

    private String msgId;
    private final Type type;
    private Direct direct;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private String from;
    private String to;
    private long msgTime;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.msgId = System.currentTimeMillis() + "-" + SEQ.incrementAndGet();
        this.msgTime = System.currentTimeMillis();
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.SEND);
        m.from = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.to = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = createSendMessage(Type.TXT);
        m.addBody(new EMTextMessageBody(content));
        m.setTo(to);
        return m;
    }

    /** Returns null when the recorded file does not exist. */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        if (filePath == null || !new File(filePath).exists()) {
            return null;
        }
        EMMessage m = createSendMessage(Type.VOICE);
        m.addBody(new EMVoiceMessageBody(new File(filePath), timeLength));
        m.setTo(to);
        return m;
    }

    /** The copy of this message that a receiving client keeps. */
    EMMessage receivedCopy() {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.msgId = msgId;
        m.chatType = chatType;
        m.status = Status.SUCCESS;
        m.from = from;
        m.to = to;
        m.msgTime = msgTime;
        m.body = body;
        synchronized (attributes) {
            m.attributes.putAll(attributes);
        }
        return m;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setAttribute(String key, String value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public void setAttribute(String key, int value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public void setAttribute(String key, long value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    private Object attribute(String key) {
        synchronized (attributes) {
            return attributes.get(key);
        }
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = attribute(key);
        return v == null ? defaultValue : v.toString();
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object v = attribute(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof String) {
            try {
                return Integer.parseInt((String) v);
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public long getLongAttribute(String key, long defaultValue) {
        Object v = attribute(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String) {
            try {
                return Long.parseLong((String) v);
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    @Override
    public String toString() {
        return "EMMessage{" + msgId + " " + type + " " + direct + " " + from + "->" + to + " " + body + "}";
    }
}
