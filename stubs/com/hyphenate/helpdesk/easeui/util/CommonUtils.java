package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;

import com.hyphenate.util.EasyUtils;

/**
 * Stand-in for the Easemob customer-service (helpdesk) UI (not served by any reachable registry):
 * own code written from its callers.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /** Whether the caller's task holds a single activity. */
    public static boolean isSingleActivity(Context context) {
        return EasyUtils.isSingleActivity(context);
    }
}
