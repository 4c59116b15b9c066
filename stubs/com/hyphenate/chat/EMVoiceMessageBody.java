package com.hyphenate.chat;

import java.io.File;

/**
 * Stand-in for the Hyphenate IM SDK (not served by any reachable registry): own code written from
 * its callers. A voice message body: its length in seconds (the recorded file is not kept).
 */
public class EMVoiceMessageBody extends EMMessageBody {

    private final int length;

    public EMVoiceMessageBody(File file, int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "[voice " + length + "\"]";
    }
}
