package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for Umeng U-Share (not served by any reachable registry): own code written from its
 * callers. An image to share, given by URL or as a bitmap (neither is kept: no platform shows it).
 */
public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
