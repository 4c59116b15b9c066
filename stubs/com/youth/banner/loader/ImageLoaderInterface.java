package com.youth.banner.loader;

import android.content.Context;
import android.view.View;


/**
 * Stand-in for youth Banner (not served by any reachable registry): own code written from its
 * callers. Makes the view of one banner item and loads its image into it.
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
