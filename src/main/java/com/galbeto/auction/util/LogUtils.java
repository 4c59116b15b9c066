package com.galbeto.auction.util;

import android.util.Log;

/**
 * Log lines of the app's helpers.
 */
public class LogUtils {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
