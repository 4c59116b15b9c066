/*
 * Saves bitmaps as JPEG, either into the app's private files directory or under external storage
 * after checking that storage is mounted. saveCompressedBitmap runs the image through two
 * identical quality loops: compressToTarget yields the re-decoded bitmap, and targetQuality yields
 * the quality to re-encode it at. The external-storage savers build paths from getSdCardPath,
 * which ends with a separator; they create the folder, write the file and close the stream through
 * closeQuietly. saveBitmapToSdCard also asks the media scanner to index the new file, and
 * saveViewAsImage draws a text view onto a copy of a bitmap before saving it that way.
 */
package com.galbeto.auction.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeto.mvp.mvp.ToastHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

/**
 * 批处理 图片存储处理
 */

public class ImageStorageUtil {
    /**
     * sdcard是否可用
     */
    public static boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        return Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取SD卡绝对路径
     *
     * @return 以分隔符结尾的SD卡路径，不可用时为null
     */
    public static String getSdCardPath() {
        if (isSdCardMounted()) {
            return Environment.getExternalStorageDirectory().toString() + File.separator;
        } else {
            return null;
        }
    }

    /**
     * 获取SD卡绝对路径
     *
     * @return SD卡路径，不可用时为null
     */
    public static String getSdCardRoot() {
        // Same as getSdCardPath but without the trailing separator.
        if (isSdCardMounted()) {
            return Environment.getExternalStorageDirectory().toString();
        } else {
            return null;
        }
    }

    /**
     * 将Bitmap 图片保存到本地路径，files下
     *
     * @param context  上下文
     * @param fileName 存储的文件名称
     * @param image
     */
    public static void saveBitmapToFiles(Context context, String fileName,Bitmap image) {
        // Writes into the app-private files directory, which needs no mount check; an existing
        // file with that name is replaced.
        File imageFile = new File(context.getFilesDir(), fileName);

        OutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(imageFile);
            // Writes a full-quality JPEG whatever the name's extension. Any exception is only
            // printed, and the void return gives callers no result.
            image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }


    }
    /**
     * 保存图片且图片文件压缩
     *
     * @param context
     */
    public static void saveCompressedBitmap(Context context, String fileName,Bitmap mbitmap) {
        // Differs from saveBitmapToFiles only in passing the bitmap through compressToTarget
        // first. The decoded result is then encoded again at the quality the size target chose.
        File imageFile = new File(context.getFilesDir(), fileName);

        //压缩图片
        Bitmap newBitmap = compressToTarget(mbitmap);

        OutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(imageFile);
            newBitmap.compress(Bitmap.CompressFormat.JPEG, targetQuality(mbitmap), outputStream);
            outputStream.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }


    }


    /**
     * 将图片按照测略进行压缩
     *
     * @param image
     * @return
     */
    private static Bitmap compressToTarget(Bitmap image) {
        // Lowers JPEG quality by 10 from 100 until length / 1024 is at most 300 or quality reaches
        // 0. With integer division, anything below 308,224 bytes stops the loop.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);    //质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)

        while (baos.toByteArray().length / 1024 > 300 && quality > 0) {    //循环判断压缩后图片是否大于300kb,大于继续压缩
            baos.reset();    //清空baos
            quality -= 10;    //每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());    //把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);    //把ByteArrayInputStream数据生成图片

        return bitmap;
    }

    /**
     * Repeats compressToTarget's loop on the same input and returns the quality where it stopped.
     * For example, a bitmap that encodes to 500 KB at 100 and 280 KB at 90 yields 90, and one
     * still above 300 KB at quality 10 yields 0.
     */
    private static int targetQuality(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > 300 && quality > 0) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return quality;
    }

    private static void closeQuietly(OutputStream out) {
        // Accepts null because the stream stays null when opening the file throws.
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查文件夹是否存在，不存在则创建
     *
     * @param path 文件路径
     * @return 传入的路径
     */
    public static String ensureDirectoryExists(String path) {
        // Same as FileUtil.ensureDirectory: creates missing parents and returns the argument
        // unchanged.
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return path;
    }

    /**
     * 保存bitmap到sdcard上
     *
     * @param bitmap,bitmap对象
     * @return 是否保存成功
     */

    public static boolean saveBitmapToSdCard(Context context, Bitmap bitmap, String relativePath) {
        boolean isSaveSuccess = false;
        // Computed before the mount check; getSdCardPath returns null when storage is unmounted,
        // but this string is used only inside the mounted branch. relativePath is appended
        // straight after the trailing separator, for example "pics/".
        String FILE_PATH = ImageStorageUtil.getSdCardPath() + relativePath;
        String pictureName = "";
        {// 如果sd卡不可用，提示sd卡不可用
            if (!isSdCardMounted()) {
                Toast.makeText(context, "sd卡不可用",
                        Toast.LENGTH_SHORT).show();
            } else {
                FileOutputStream fOut = null;
                File file = null;
                // The directory is created before the file is opened, so FileOutputStream does not
                // fail on a missing folder.
                ensureDirectoryExists(FILE_PATH);// 如果不存在，就建立这个目录
                // HH is the 24-hour field and milliseconds are appended. Saves with the same
                // name overwrite the earlier file.
                Date now = new Date();
                // Milliseconds are not zero-padded, so 7 ms gives a name ending in "-7.jpg".
                pictureName = DateFormat.format("yyyy-MM-dd-HH-mm-ss",
                        now) + "-" + (now.getTime() % 1000) + ".jpg";
                file = new File(FILE_PATH, pictureName);
                try {
                    fOut = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    // Success is recorded right after compress, before the broadcast and the
                    // toast; the stream is closed afterwards in finally.
                    isSaveSuccess = true;
                    // Apps may not send ACTION_MEDIA_MOUNTED from KitKat on, so newer releases
                    // request a scan of the saved file instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//小于19的使用旧方法
                        context.sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                                + Environment.getExternalStorageDirectory())));
                    } else {
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    }
                    ToastHelper.getInstance(context).showToast("图片保存成功!");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(fOut);
                }

            }
        }

        return isSaveSuccess;
    }

    /**
     * 保存布局内容为图片到sdcard上
     */
    public static boolean saveViewAsImage(Context context, TextView bodyTextView, Bitmap originalBitmap, String relativePath) {
        boolean isSaveSuccess = false;
        // Drawing happens on a mutable copy with the original's pixel config, so originalBitmap
        // itself is left unchanged.
        Bitmap editedBmp = originalBitmap.copy(originalBitmap.getConfig(), true);
        // ViewBitmapUtil.drawViewOnBitmap receives the copy and the text view, and the bitmap it
        // returns is saved under a timestamp name.
        Bitmap viewBmp = ViewBitmapUtil.drawViewOnBitmap(context, editedBmp, bodyTextView);
        isSaveSuccess = saveBitmapToSdCard(context, viewBmp, relativePath);
        return isSaveSuccess;
    }

    /**
     * 保存图片
     */
    public static boolean saveBitmapWithNotice(Context context, Bitmap bitmap, String dir, String fileName, Boolean isNotice) {
        boolean isSaveSuccess = false;
        // dir follows the same rules as relativePath in saveBitmapToSdCard. Because ".jpg" is
        // appended to fileName, pass the name without an extension.
        String arrivalPath = getSdCardPath() + dir;
        StringBuilder pictureName = new StringBuilder();

        {// 如果sd卡不可用，提示sd卡不可用
            if (!isSdCardMounted()) {
                Toast.makeText(context, "sd卡不可用", Toast.LENGTH_SHORT).show();
            } else {
                FileOutputStream fileOutputStream = null;
                File file = null;
                ensureDirectoryExists(arrivalPath);// 如果不存在，就建立这个目录

                pictureName.append(fileName);
                pictureName.append(".jpg");
                file = new File(arrivalPath, pictureName.toString());
                try {
                    fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    isSaveSuccess = true;
                    // isNotice is a boxed Boolean that is unboxed here, so null throws
                    // NullPointerException. The toast shows dir plus the file name, not the full
                    // storage path.
                    if (isNotice) {
                        ToastHelper.getInstance(context).showToast("图片保存成功，存储位置：" + dir + pictureName.toString());
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(fileOutputStream);
                }

            }
        }

        return isSaveSuccess;
    }
}
