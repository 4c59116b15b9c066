package com.switfpass.pay.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.bean.RequestMsg;
import com.switfpass.pay.handle.PayHandlerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SwiftPass pay SDK (not served by any reachable registry): own code written from
 * its callers. Records each pay request and posts its result to every registered handler as
 * {@code what} -1 with the result text as obj: with no wallet app or gateway here a valid request
 * is answered {@link #UNPAID}, any other {@link #INVALID_REQUEST}, in the app's language.
 */
public class PayPlugin {

    public static final String UNPAID = "未支付";
    public static final String INVALID_REQUEST = "支付请求无效";

    private static final List<RequestMsg> REQUESTS = new ArrayList<>();

    private PayPlugin() {
    }

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        synchronized (REQUESTS) {
            REQUESTS.add(msg);
        }
        String result;
        if (msg == null || msg.getTokenId() == null || msg.getTokenId().isEmpty()
                || !(MainApplication.WX_APP_TYPE.equals(msg.getTradeType())
                || MainApplication.ZFB_APP_TYPE.equals(msg.getTradeType()))) {
            result = INVALID_REQUEST;
        } else {
            result = UNPAID;
        }
        for (Handler h : PayHandlerManager.handlers()) {
            Message m = h.obtainMessage(-1, result);
            h.sendMessage(m);
        }
    }

    /** The pay requests made so far, oldest first. */
    public static List<RequestMsg> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    public static void reset() {
        synchronized (REQUESTS) {
            REQUESTS.clear();
        }
    }
}
