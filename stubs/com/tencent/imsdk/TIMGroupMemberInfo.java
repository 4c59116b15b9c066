package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers. A member's info within a group; the stand-in service gives none (no name cards).
 */
public class TIMGroupMemberInfo {

    private TIMGroupMemberInfo() {
    }

    public String getNameCard() {
        return null;
    }
}
