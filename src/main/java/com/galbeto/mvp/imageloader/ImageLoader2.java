package com.galbeto.mvp.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * The app's image loader, on Glide: loads a url or a local file into an ImageView, or into a
 * bitmap handed to a listener, with the placeholder, error image and shape of an ImageOptions.
 */
public class ImageLoader2 {

    /** Corner radius of the rounded shape, in dp. */
    private static final int ROUND_RADIUS_DP = 8;

    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    /** Options built as (placeholder, error, shape), like ImageOptions.Builder. */
    public static class Options extends ImageOptions {
        public Options(int placeholder, int error, int shape) {
            super(placeholder, error, shape);
        }
    }

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public void load(ImageView view, File file, ImageOptions options) {
        into(view, file, options);
    }

    /** Decodes the image at url and hands the bitmap to listener on the main thread. */
    public void display(Context context, String url, ImageOptions options, final BitmapLoadListener listener) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions(context, options))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onBitmapLoaded(resource);
                        }
                    }
                });
    }

    public void loadImage(ImageView view, String url) {
        into(view, url, null);
    }

    public void loadImage(ImageView view, String url, ImageOptions options) {
        into(view, url, options);
    }

    private void into(ImageView view, Object model, ImageOptions options) {
        Glide.with(view)
                .load(model)
                .apply(requestOptions(view.getContext(), options))
                .into(view);
    }

    private static RequestOptions requestOptions(Context context, ImageOptions options) {
        RequestOptions request = new RequestOptions();
        if (options == null) {
            return request;
        }
        if (options.placeholder != ImageOptions.NONE && options.placeholder != 0) {
            request = request.placeholder(options.placeholder);
        }
        if (options.error != ImageOptions.NONE && options.error != 0) {
            request = request.error(options.error);
        }
        if (options.shape == ImageOptions.SHAPE_CIRCLE) {
            request = request.circleCrop();
        } else if (options.shape == ImageOptions.SHAPE_ROUNDED) {
            float density = context.getResources().getDisplayMetrics().density;
            request = request.transform(new RoundedCorners(Math.max(1, Math.round(ROUND_RADIUS_DP * density))));
        }
        return request;
    }
}
