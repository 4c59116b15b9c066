package com.switfpass.pay.handle;

import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SwiftPass pay SDK (not served by any reachable registry): own code written from
 * its callers. The handlers that receive pay results, by key.
 */
public class PayHandlerManager {

    private static final Map<Integer, Handler> HANDLERS = new LinkedHashMap<>();

    private PayHandlerManager() {
    }

    public static void registerHandler(int key, Handler handler) {
        synchronized (HANDLERS) {
            if (handler == null) {
                HANDLERS.remove(key);
            } else {
                HANDLERS.put(key, handler);
            }
        }
    }

    /** Every registered handler. */
    public static List<Handler> handlers() {
        synchronized (HANDLERS) {
            return new ArrayList<>(HANDLERS.values());
        }
    }
}
