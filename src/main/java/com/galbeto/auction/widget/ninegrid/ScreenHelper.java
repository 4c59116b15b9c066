/*
 * Hands out one shared instance holding the application's display metrics, taken when the first
 * getInstance call creates it.
 */
package com.galbeto.auction.widget.ninegrid;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen width and dp of the app's display.
 */
public class ScreenHelper {

    private static ScreenHelper instance;
    private final DisplayMetrics metrics;

    private ScreenHelper(Context context) {
        metrics = context.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static synchronized ScreenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenHelper(context);
        }
        return instance;
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    /** dp in pixels, rounded. */
    public int dpToPx(int dp) {
        // Multiplies by density and rounds: for example, 10dp at density 2.75 is 27.5, which gives
        // 28.
        return Math.round(dp * metrics.density);
    }
}
