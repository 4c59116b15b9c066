package com.galbeto.auction.util;

import android.content.Context;
import android.os.Environment;

/**
 * Tells whether external storage can be written to now.
 */
public class StorageChecker {

    private static StorageChecker instance;

    private StorageChecker() {
    }

    public static synchronized StorageChecker getInstance(Context context) {
        if (instance == null) {
            instance = new StorageChecker();
        }
        return instance;
    }

    /** True while external storage is mounted read-write. */
    public boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
