package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers. Outcome of an operation without a value.
 */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
