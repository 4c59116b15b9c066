package com.hyphenate.helpdesk.model;

/**
 * Stand-in for the Easemob customer-service (helpdesk) SDK (not served by any reachable
 * registry): own code written from its callers.
 */
public class ContentFactory {

    private ContentFactory() {
    }

    /** A new visitor info, copied from {@code base} when one is given. */
    public static VisitorInfo createVisitorInfo(VisitorInfo base) {
        return base == null ? new VisitorInfo() : new VisitorInfo(base);
    }
}
