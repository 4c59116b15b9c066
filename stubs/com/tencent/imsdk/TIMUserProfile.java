package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers. A user's profile; the stand-in service gives none.
 */
public class TIMUserProfile {

    private TIMUserProfile() {
    }

    public String getNickName() {
        return null;
    }
}
