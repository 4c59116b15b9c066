package com.galbeto.mvp.log;

import android.util.Log;

/**
 * Debug logging for the app's own messages.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
