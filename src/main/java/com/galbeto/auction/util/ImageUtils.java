package com.galbeto.auction.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Saving pictures to the phone.
 */
public class ImageUtils {

    /**
     * Saves the bitmap as a JPEG under relativePath on external storage (see
     * ImageStorageUtil.saveBitmapToSdCard); false when storage is unavailable or the file cannot
     * be written.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String relativePath) {
        return ImageStorageUtil.saveBitmapToSdCard(context, bitmap, relativePath);
    }
}
