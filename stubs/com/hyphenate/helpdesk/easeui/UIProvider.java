package com.hyphenate.helpdesk.easeui;

import android.app.Activity;

/**
 * Stand-in for the Easemob customer-service (helpdesk) UI (not served by any reachable registry):
 * own code written from its callers. The helpdesk activities report themselves; nothing here reads
 * which is in the foreground, so nothing is kept.
 */
public class UIProvider {

    private static UIProvider instance;

    private UIProvider() {
    }

    public static synchronized UIProvider getInstance() {
        if (instance == null) {
            instance = new UIProvider();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
    }

    public void popActivity(Activity activity) {
    }
}
