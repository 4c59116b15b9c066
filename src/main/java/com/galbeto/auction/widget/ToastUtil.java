package com.galbeto.auction.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * Toasts that stay up longer than the system allows.
 */
public class ToastUtil {

    private static final long RESHOW_MILLIS = 3000;

    public static Toast makeToast(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /** Shows the toast and keeps showing it again until millis have passed, then cancels it. */
    public static void show(final Toast toast, int millis) {
        final long end = SystemClock.uptimeMillis() + millis;
        final Handler handler = new Handler(Looper.getMainLooper());
        toast.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long left = end - SystemClock.uptimeMillis();
                if (left <= 0) {
                    toast.cancel();
                } else {
                    toast.show();
                    handler.postDelayed(this, Math.min(RESHOW_MILLIS, left));
                }
            }
        }, Math.min(RESHOW_MILLIS, millis));
    }
}
