package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for Umeng U-Share (not served by any reachable registry): own code written from its
 * callers. An image to share, given by URL or as a bitmap.
 */
public class UMImage {

    private final String imageUrl;
    private final Bitmap bitmap;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.imageUrl = null;
        this.bitmap = bitmap;
    }

    public String asUrlImage() {
        return imageUrl;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }
}
