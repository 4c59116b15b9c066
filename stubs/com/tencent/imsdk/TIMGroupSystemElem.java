package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers. A group system notice; its user data is what the group's owner service attached (UTF-8
 * JSON in this app).
 */
public class TIMGroupSystemElem extends TIMElem {

    private final byte[] userData;

    public TIMGroupSystemElem(byte[] userData) {
        this.userData = userData;
    }

    public byte[] getUserData() {
        return userData;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupSystem;
    }
}
