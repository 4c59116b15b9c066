package com.hyphenate.util;

import android.util.Log;

/**
 * Stand-in for the Hyphenate IM SDK (not served by any reachable registry): own code written from
 * its callers. Debug logging through android.util.Log.
 */
public class EMLog {

    private EMLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
