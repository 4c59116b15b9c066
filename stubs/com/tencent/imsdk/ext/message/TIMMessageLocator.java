package com.tencent.imsdk.ext.message;

/**
 * Stand-in for the Tencent IM SDK v3 (not served by any reachable registry): own code written from
 * its callers. Identifies a message, e.g. a revoked one (a type only here).
 */
public class TIMMessageLocator {
}
