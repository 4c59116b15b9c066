package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng analytics (not served by any reachable registry): own code written from its
 * callers. Events are counted in memory per event id; nothing is sent anywhere.
 */
public class MobclickAgent {

    private static final Map<String, Integer> EVENTS = new HashMap<>();

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        synchronized (EVENTS) {
            Integer n = EVENTS.get(eventId);
            EVENTS.put(eventId, n == null ? 1 : n + 1);
        }
    }

    /** How many times {@code eventId} was reported. */
    public static int eventCount(String eventId) {
        synchronized (EVENTS) {
            Integer n = EVENTS.get(eventId);
            return n == null ? 0 : n;
        }
    }

    public static void clearEvents() {
        synchronized (EVENTS) {
            EVENTS.clear();
        }
    }
}
