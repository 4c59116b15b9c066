package com.hyphenate.easeui.controller;

import android.app.Activity;

import com.hyphenate.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EaseUI, the Hyphenate chat UI module (not served by any reachable registry): own
 * code written from its callers. Keeps the stack of chat activities in the foreground and the
 * new-message notifier.
 */
public class EaseUI {

    private static EaseUI instance;

    private final List<Activity> activities = new ArrayList<>();
    private final EaseNotifier notifier = new EaseNotifier(this);

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The chat activity on top, or null when none is in the foreground. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(0);
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
