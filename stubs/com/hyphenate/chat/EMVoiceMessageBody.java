package com.hyphenate.chat;

import java.io.File;

/**
 * Stand-in for the Hyphenate IM SDK (not served by any reachable registry): own code written from
 * its callers. A voice message body: the recorded file and its length in seconds.
 */
public class EMVoiceMessageBody extends EMMessageBody {

    private final File file;
    private final int length;

    public EMVoiceMessageBody(File file, int length) {
        this.file = file;
        this.length = length;
    }

    public String getLocalUrl() {
        return file.getAbsolutePath();
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "[voice " + length + "\"]";
    }
}
