package com.hyphenate.helpdesk.easeui.recorder;

import android.media.MediaPlayer;

/**
 * Stand-in for the Easemob customer-service (helpdesk) UI (not served by any reachable registry):
 * own code written from its callers. Owns the player of voice messages; {@link #release()} frees
 * it.
 */
public class MediaManager {

    private static MediaPlayer player;

    private MediaManager() {
    }

    public static synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
