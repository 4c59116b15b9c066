package com.galbeto.mvp.imageloader;

/**
 * How ImageLoader2 shows one image: the resource shown while it loads, the one shown when it
 * fails (-1 for none), and its shape (0 as is, 1 circle, 2 rounded corners). The screens build
 * it under several nested names; they all carry the same values.
 */
public class ImageOptions {

    public static final int NONE = -1;
    public static final int SHAPE_NONE = 0;
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_ROUNDED = 2;

    final int placeholder;
    final int error;
    final int shape;

    protected ImageOptions(int placeholder, int error, int shape) {
        this.placeholder = placeholder;
        this.error = error;
        this.shape = shape;
    }

    public static class Builder extends ImageOptions {
        public Builder(int placeholder, int error) {
            super(placeholder, error, SHAPE_NONE);
        }

        public Builder(int placeholder, int error, int shape) {
            super(placeholder, error, shape);
        }
    }

    public static class Config extends ImageOptions {
        public Config(int placeholder, int error) {
            super(placeholder, error, SHAPE_NONE);
        }
    }

    public static class Defaults extends ImageOptions {
        public Defaults(int placeholder, int error) {
            super(placeholder, error, SHAPE_NONE);
        }
    }

    public static class Options extends ImageOptions {
        public Options(int placeholder, int error) {
            super(placeholder, error, SHAPE_NONE);
        }
    }
}
