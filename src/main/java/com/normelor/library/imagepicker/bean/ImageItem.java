package com.normelor.library.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked image: path is a readable file on the device.
 */
public class ImageItem implements Serializable {

    public String path;
}
