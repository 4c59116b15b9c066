/*
 * Unrelated helpers: lenient integer parsing, reading a string from the application's manifest
 * meta-data, opening the call or dial screen, saving a bitmap under external storage, finding a
 * process name by pid, debouncing clicks and trimming delimiter characters. Only isFastClick keeps
 * state. It reads and writes the static lastClickTime under the class lock, so all callers share
 * one debounce window.
 */
package com.galbeto.auction.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 其它类（未分类）
 *
 */
public class MiscUtil {

    private static long lastClickTime;

    private final static String TAG = MiscUtil.class.getName();

    /**
     * Parses the value's toString. An Integer or a numeric String works, but a Double such as 3.0
     * becomes "3.0" and falls back to 0, as null does.
     */
    public static int toInt(Object obj){
        int pid = 0;

        if (obj != null) {
            String pidString = obj.toString();
            pid = parseIntOrDefault(pidString, 0);
        }

        return pid;
    }

    /**
     * Any parse failure returns defaultValue, including null, blank input, surrounding spaces or a
     * value beyond int range.
     */
    public static int parseIntOrDefault(String spid, int defaultValue){
        int v = defaultValue;

        try {
            v = Integer.parseInt(spid);
        }catch (Exception e) {
        }

        return v;

    }

    public static String getMetaDataString(Context context, String key) {
        String value = null;

        // Returns null for a null context or an empty key. It returns an empty string when the
        // lookup throws or the app has no meta-data, and null when the key itself is absent.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }

        value = "";
        try {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                if (applicationInfo != null
                        && applicationInfo.metaData != null) {
                    value = applicationInfo.metaData.getString(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;

    }

    /**
     * 有拨号权限时直接拨打电话
     *
     * @param context 上下文
     * @param phoneNbr 手机号
     */
    public static void callPhone(Context context, String phoneNbr) {
        Uri uri = Uri.parse("tel:" + phoneNbr);
        Intent it = new Intent(Intent.ACTION_CALL, uri);

        // Without the CALL_PHONE grant, nothing happens and no permission is requested; dialPhone
        // is the alternative that needs no permission.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(it);
        }
    }

    /**
     * 跳转到拨号界面
     *
     * @param phoneContext 上下文
     * @param phoneNumber 要拨打的电话号码
     */
    public static void dialPhone(Context phoneContext, String phoneNumber) {
        Uri uri = Uri.parse("tel:" + phoneNumber);
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // confirm the call.
        Intent it = new Intent(Intent.ACTION_DIAL, uri);

        phoneContext.startActivity(it);
    }

    /**
     * 保存到指定目录下
     *
     * @param context 上下文
     * @param image 图片
     * @param dir 目录
     * @param fileName 图片文件名
     * @return 保存成功为true，保存失败为false
     */
    public static boolean saveBitmapToStorage(Context context, Bitmap image, String dir, String fileName) {
        boolean isSaveSuccess = false;
        // Same flow as ImageStorageUtil.saveBitmapWithNotice but without the toast. fileName is
        // used exactly as given, with no extension added, and dir is appended straight after the
        // storage path's trailing separator.
        String arrivalPath = ImageStorageUtil.getSdCardPath() + dir;
        StringBuilder pictureName = new StringBuilder();

        {// 如果sd卡不可用，提示sd卡不可用
            if (!ImageStorageUtil.isSdCardMounted()) {
                Toast.makeText(context, "sd卡不可用", Toast.LENGTH_SHORT).show();
            } else {
                FileOutputStream fileOutputStream = null;
                File file = null;
                ImageStorageUtil.ensureDirectoryExists(arrivalPath);// 如果不存在，就建立这个目录

                pictureName.append(fileName);
                file = new File(arrivalPath, pictureName.toString());
                try {
                    fileOutputStream = new FileOutputStream(file);
                    image.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    isSaveSuccess = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }

        return isSaveSuccess;
    }

    /**
     * 通过指定的进程号 获取进程名称
     *
     * @param ctx 上下文
     * @param pid 指定的进程号
     * @return 进程名称
     */
    public static String getProcessNameByPid(Context ctx, int pid) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns the first running process visible to this app whose pid matches, or null when
        // none matches or the list is null.
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        if (procInfos != null) {
            for (ActivityManager.RunningAppProcessInfo process : procInfos) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * 是否是快速点击 解决按钮连续发送的问题
     * @return 在指定时间内 为true，否则为false
     */
    public static synchronized boolean isFastClick() {
        boolean result = false;

        long time = System.currentTimeMillis();
        long delTime = time - lastClickTime;

        // lastClickTime moves only on an accepted click, so the window runs 500 ms from the last
        // accepted one: taps at 0, 300 and 600 ms return false, true, false. The first call passes
        // because lastClickTime starts at 0.
        if (delTime < 500) {
            result = true;
        } else {
            lastClickTime = time;
        }

        return result;
    }

    /**
     * 去除开头的';'和结尾的','
     * @param source 要去除的字符串
     * @return 如果没有 直接返回
     */
    public static String stripDelimiters(String source){
        // Removes at most one leading ';' and one trailing ','. For example, ";a,b," becomes "a,b"
        // and ";;x" becomes ";x", while a lone ";" or "," gives an empty string.
        int stripFirstIndex = 0 ;
        if(source.startsWith(";")){
            stripFirstIndex = 1 ;
        }

        int len = source.length();

        if(source.endsWith(",")){
            len-- ;
        }

        return source.substring(stripFirstIndex, len);
    }

}
