package com.galbeto.auction.util;

import android.content.Context;

/**
 * dp to pixels on the context's display.
 */
public class DensityUtils {

    /** dp in pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
