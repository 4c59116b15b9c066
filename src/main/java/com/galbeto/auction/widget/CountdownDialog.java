package com.galbeto.auction.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * The live room's countdown call: one big number shown for a second in the middle of the screen,
 * delay ms after setText.
 */
public class CountdownDialog {

    private static final long SHOW_MILLIS = 1000;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int delay;
    private int animStyle;

    public CountdownDialog(Activity activity) {
        this.activity = activity;
    }

    /** Milliseconds between setText and showing the number. */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    /** Window animation style of the number's dialog. */
    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    /** Shows the text (after the delay) and takes it away a second later. */
    public void setText(final String text) throws java.lang.reflect.InvocationTargetException, IllegalAccessException {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                TextView numberView = new TextView(activity);
                numberView.setText(text);
                numberView.setGravity(Gravity.CENTER);
                numberView.setTextColor(Color.WHITE);
                numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 80);
                dialog.setContentView(numberView);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    if (animStyle != 0) {
                        window.setWindowAnimations(animStyle);
                    }
                }
                dialog.show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.isShowing() && !activity.isDestroyed()) {
                            dialog.dismiss();
                        }
                    }
                }, SHOW_MILLIS);
            }
        }, delay);
    }
}
