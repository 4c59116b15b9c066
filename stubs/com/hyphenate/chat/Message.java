package com.hyphenate.chat;

/**
 * Stand-in for the Easemob customer-service (helpdesk) SDK (not served by any reachable
 * registry): own code written from its callers. A message to a customer-service IM number: its
 * text; extra content objects (e.g. an order card) are not kept.
 */
public class Message {

    public enum Status { CREATE, SUCCESS, FAIL }

    private final String text;
    private final String to;
    private final long msgTime = System.currentTimeMillis();
    private String from;
    private Status status = Status.CREATE;

    private Message(String text, String to) {
        this.text = text;
        this.to = to;
    }

    public static Message createTxtSendMessage(String content, String toChatUsername) {
        return new Message(content, toChatUsername);
    }

    /** A message the service number {@code from} sent to the visitor {@code to}. */
    static Message received(String content, String from, String to) {
        Message m = new Message(content, to);
        m.from = from;
        m.status = Status.SUCCESS;
        return m;
    }

    public void addContent(Object content) {
    }

    public String getText() {
        return text;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public Status getStatus() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
