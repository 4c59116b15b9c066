package com.switfpass.pay;

/**
 * Stand-in for the SwiftPass pay SDK (not served by any reachable registry): own code written from
 * its callers. The trade types, with the SDK's own values (they are sent to the backend).
 */
public class MainApplication {

    public static String WX_APP_TYPE = "pay.weixin.app";
    public static String ZFB_APP_TYPE = "pay.alipay.app";

    private MainApplication() {
    }
}
