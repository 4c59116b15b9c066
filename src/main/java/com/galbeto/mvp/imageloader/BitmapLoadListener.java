package com.galbeto.mvp.imageloader;

import android.graphics.Bitmap;

/**
 * Receives an image that ImageLoader2 decoded into a bitmap instead of an ImageView.
 */
public interface BitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap);
}
