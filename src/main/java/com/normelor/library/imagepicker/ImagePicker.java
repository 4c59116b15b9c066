package com.normelor.library.imagepicker;

/**
 * Settings of the image picker, shared by every pick: single or multiple selection and how many
 * images one pick may return. Start ui.ImageGridActivity for a result to pick (put EXTRA_TAKE true
 * to take a photo instead); it answers RESULT_CODE_ITEMS with the picked images under
 * EXTRA_RESULT_ITEMS (an ArrayList of bean.ImageItem). ui.ImagePreviewActivity shows a list of
 * image urls or paths (EXTRA_IMAGE_ITEMS) from EXTRA_SELECTED_IMAGE_POSITION on.
 */
public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_TAKE = "TAKE";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_string_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean crop;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /** Picked images are returned as they are; callers only ever switch cropping off. */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }
}
