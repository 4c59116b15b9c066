/*
 * Measures and clears the app's cache. It covers the internal cache directory and, when external
 * storage is mounted, the external one. getTotalCacheSize sums file lengths through getFolderSize
 * and turns the total into a short K/M/GB/TB string. clearCache removes both trees depth-first.
 */
package com.galbeto.auction.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * app缓存处理的工具类
 */
public class CacheManager {

    /**
     * 检测缓存大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache directory is counted only while external storage reports
        // MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatFileSize(cacheSize);
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        deleteRecursively(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    //递归删除文件以及文件夹
    private static boolean deleteRecursively(File file) {
        // A directory's entries are deleted before the directory itself, because delete() fails on
        // a non-empty directory. The first failure returns false and leaves the rest in place.
        // Each cache directory itself is removed too.
        if (file != null && file.isDirectory()) {
            String[] names = file.list();
            for (int i = 0; i < names.length; i++) {
                boolean success = deleteRecursively(new File(file, names[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return file != null && file.delete();
    }

    //递归获取文件夹大小
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        // Any exception, for example when listFiles returns null, is printed and the sum gathered
        // so far is returned.
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    //格式化文件大小
    public static String formatFileSize(double fileSize) {
        // Each step divides by 1024 and rounds to two places, half up. For example, 1536 bytes
        // gives kb 1.5, so the result is "1.50K". Anything under 1024 bytes gives "0K".
        double kb = fileSize / 1024;
        String fileSizeString;
        if (kb < 1) {
            fileSizeString = "0K";
        } else {
            double mb = kb / 1024;
            if (mb < 1) {
                BigDecimal result1 = new BigDecimal(Double.toString(kb));
                fileSizeString = result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
            } else {
                double gb = mb / 1024;
                if (gb < 1) {
                    BigDecimal result2 = new BigDecimal(Double.toString(mb));
                    fileSizeString = result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
                } else {
                    double tb = gb / 1024;
                    if (tb < 1) {
                        BigDecimal result2 = new BigDecimal(Double.toString(gb));
                        fileSizeString = result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        BigDecimal result3 = new BigDecimal(tb);
                        fileSizeString = result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
        return fileSizeString;
    }
}
