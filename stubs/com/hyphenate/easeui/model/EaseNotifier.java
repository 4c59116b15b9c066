package com.hyphenate.easeui.model;

import android.app.Activity;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

/**
 * Stand-in for EaseUI, the Hyphenate chat UI module (not served by any reachable registry): own
 * code written from its callers. Signals new messages: a short vibration and the default
 * notification tone (at most once a second).
 */
public class EaseNotifier {

    private static final long MIN_INTERVAL_MS = 1000;

    private final EaseUI easeUI;
    private long lastSignal;

    public EaseNotifier(EaseUI easeUI) {
        this.easeUI = easeUI;
    }

    /** A message for the conversation on screen arrived. */
    public void vibrateAndPlayTone(EMMessage message) {
        long now = System.currentTimeMillis();
        if (now - lastSignal < MIN_INTERVAL_MS) {
            return;
        }
        lastSignal = now;
        Activity top = easeUI.getTopActivity();
        if (top == null) {
            return;
        }
        Context ctx = top.getApplicationContext();
        try {
            Vibrator v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null && v.hasVibrator()) {
                v.vibrate(new long[]{0, 180, 80, 120}, -1);
            }
        } catch (SecurityException ignored) {
            // no VIBRATE permission: the tone alone signals
        }
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone tone = uri == null ? null : RingtoneManager.getRingtone(ctx, uri);
            if (tone != null && !tone.isPlaying()) {
                tone.play();
            }
        } catch (RuntimeException ignored) {
            // no tone available
        }
    }

    /** A message for another conversation arrived. */
    public void onNewMsg(EMMessage message) {
        vibrateAndPlayTone(message);
    }
}
