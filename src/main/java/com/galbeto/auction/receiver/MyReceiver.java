/*
 * Turns a JPush "notification received" broadcast into a stored Message row and an event.
 * Broadcasts with another action, or with no extras, are dropped. The extras' JSON supplies the
 * type, typeId, orderNo and auctionId, and the bundle supplies the title, alert text and
 * notification id. The row is inserted before the MutableEvent is posted.
 */
package com.galbeto.auction.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.galbeto.auction.event.MutableEvent;
import com.galbeto.auction.greendao.DaoFactory;
import com.galbeto.auction.greendao.model.Message;
import com.galbeto.mvp.event.EventBus;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * [MyReceiver] JPush receiver: stores every incoming push notification as an unread message of
 * the type its extras name (0 trade, 1 system, 2 auction) and posts a MutableEvent of that type.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        JSONObject extra;
        try {
            // Missing extras default to "{}" and malformed JSON falls back to an empty object, so
            // each lookup below yields its default: type 1, typeId 0, and null for orderNo and
            // auctionId.
            extra = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}"));
        } catch (Exception e) {
            extra = new JSONObject();
        }
        // The id is passed as null and the timestamp is the receive time to the minute, in the
        // form yyyy-MM-dd HH:mm.
        Message message = new Message(null, extra.optInt("type", 1), extra.optInt("typeId"),
                bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE), bundle.getString(JPushInterface.EXTRA_ALERT),
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()),
                extra.optString("orderNo", null), extra.optString("auctionId", null),
                bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID), false);
        DaoFactory.getInstance().getMessageDB().insertMessage(message);
        // The event carries the stored type, which is the extras' type or 1 when it is absent.
        EventBus.getDefault().post(new MutableEvent(message.getType()));
    }
}
