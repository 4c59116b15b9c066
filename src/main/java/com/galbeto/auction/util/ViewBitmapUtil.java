package com.galbeto.auction.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

/**
 * Draws a view over a picture.
 */
public class ViewBitmapUtil {

    /**
     * Draws the text view onto the (mutable) bitmap at its top left, laid out to the bitmap's
     * width when it has not been laid out yet, and returns the bitmap.
     */
    public static Bitmap drawViewOnBitmap(Context context, Bitmap bitmap, TextView textView) {
        if (textView.getWidth() == 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.AT_MOST);
            textView.measure(widthSpec, heightSpec);
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        }
        Canvas canvas = new Canvas(bitmap);
        textView.draw(canvas);
        return bitmap;
    }
}
