package com.hyphenate.helpdesk.easeui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Easemob customer-service (helpdesk) UI (not served by any reachable registry):
 * own code written from its callers. Keeps the stack of helpdesk activities in the foreground.
 */
public class UIProvider {

    private static UIProvider instance;

    private final List<Activity> activities = new ArrayList<>();

    private UIProvider() {
    }

    public static synchronized UIProvider getInstance() {
        if (instance == null) {
            instance = new UIProvider();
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

    /** The helpdesk activity on top, or null. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(0);
    }
}
