package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK (not served by any reachable registry): own code written from
 * its callers. A command message body: an action name, with the data in the message attributes.
 */
public class EMCmdMessageBody extends EMMessageBody {

    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    public String toString() {
        return "cmd:" + action;
    }
}
