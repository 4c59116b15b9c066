/*
 * Helpers for files on external storage. Most paths are relative to ROOT_PATH and joined to it by
 * plain string concatenation, while deleteFile, existsInDir, listFilesWithSuffix, ensureDirectory
 * and copyFile use their paths or File objects as given. deleteCache and deleteQuietly resolve a
 * relative path, then dispatch to deleteFile for a regular file or to deleteDirectory for a
 * folder. deleteDirectory recurses depth first and removes the folder itself last. The other
 * helpers check existence, list files by suffix, copy a file and then remove its source, pipe
 * streams, create directories, and write a bitmap as JPEG followed by a media-scan broadcast.
 */
package com.galbeto.auction.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.galbeto.mvp.mvp.ToastHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件存储工具
 */
public class FileUtil {
    private static final String TAG = "StorageUtil>>>>>";
    /**
     * Read once when the class loads. Paths below are appended by plain concatenation, so callers
     * pass paths starting with a separator, such as "/normelor/imgcache".
     */
    public static String ROOT_PATH = Environment.getExternalStorageDirectory().getPath();


    //获取指定目录下指定后缀的文件
    public static List<File> listFilesWithSuffix(String dirPath, final String suffix) {
        // A null or empty directory path yields null rather than an empty list, so callers must
        // check for null.
        if ("".equals(dirPath) || dirPath == null) {
            return null;
        }

        List<File> list = new ArrayList<File>();
        File fileDir = new File(dirPath);
        File[] fileArray = fileDir.listFiles();

        // listFiles returns null when the path is not a directory or cannot be read, and that case
        // also returns null here.
        if (fileArray == null) {
            return null;
        }

        // Only direct children are scanned, and subfolders are skipped rather than descended into.
        // A null suffix keeps every regular file, and the match is case-sensitive, so "a.JPG"
        // fails for ".jpg".
        for (File file : fileArray) {
            if (!file.isDirectory()) {
                String filename = file.getName();
                if (suffix == null || filename.endsWith(suffix)) {
                    list.add(file);
                }
            }
        }

        return list;

    }


    /**
     * 删除缓存文件及目录
     *
     * @param context  上下文
     * @param filePath 文件完整路径
     * @return 删除成功返回true,失败返回false
     */
    public static boolean deleteCache(Context context, String filePath) {
        File file = new File(ROOT_PATH + filePath);

        // A missing path shows the same cache-cleared toast as a successful folder delete, yet
        // returns false.
        if (!file.exists()) {
            LogUtils.log(TAG, "删除文件失败：" + filePath + "文件不存在");
            ToastHelper.getInstance(context).showToast("缓存清理完成");
            return false;
        } else {
            if (file.isFile()) {
                // The single-file branch shows no toast; only the directory branch can show one.
                return deleteFile(file.getPath());
            } else {
                return deleteDirectory(context, filePath);
            }

        }
    }

    /**
     * 删除附件的缓存
     *
     * @param context  上下文
     * @param filePath 文件完整路径
     * @return 删除成功返回true,失败返回false
     */
    public static boolean deleteQuietly(Context context, String filePath) {
        // Resolves the path the same way as deleteCache but shows no toast when the path is
        // missing. A directory still goes to deleteDirectory, which shows its own toasts.
        File file = new File(ROOT_PATH + filePath);

        if (!file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                return deleteFile(file.getPath());
            } else {
                return deleteDirectory(context, filePath);
            }

        }
    }


    /**
     * 检查存储设备是否可用
     *
     * @return 如果可用返回true,不可用返回false
     */
    public static boolean isStorageReady(Context context) {
        return StorageChecker.getInstance(context).isAvailable();
    }


    /**
     * 检查文件是否存在 </br>
     *
     * @param filePath 文件的路径
     * @param fileName 文件的名称
     * @return 文件存在返回true, 不存在返回false
     */
    public static boolean checkFileExists(String filePath, String fileName) {
        boolean flag = false;
        // Plain concatenation, so filePath must end with a separator, for example
        // "/normelor/imgcache/" + "a.jpg".
        File file = new File(ROOT_PATH + filePath + fileName);
        // A directory with that name counts as absent, unlike existsInDir, which also returns true
        // for directories.
        if (file.exists() && !file.isDirectory()) {
            LogUtils.debug(TAG, "checkExist::true");
            flag = true;
        } else {
            LogUtils.debug(TAG, "checkExist::false");
            flag = false;
        }

        return flag;
    }


    /**
     * 删除单个文件
     *
     * @param filePath 要删除文件完整路径
     * @return 删除成功返回true, 失败返回false
     */
    public static boolean deleteFile(String filePath) {
        boolean flag = false;
        // Takes a full path, unlike deleteCache. A directory or a missing path returns false and
        // is only logged.
        File file = new File(filePath);
        //如果存在则删除文件
        if (file.isFile() && file.exists()) {
            file.delete();
            flag = true;
            LogUtils.log(TAG, "删除单个文件" + filePath + "成功！");
        } else {
            LogUtils.log(TAG, "删除单个文件" + filePath + "失败！");
        }

        return flag;

    }

    /**
     * 删除目录及目录下的文件
     *
     * @param filePath 将要删除的目录完整路径
     * @return 目录删除成功返回true, 失败返回false
     */
    public static boolean deleteDirectory(Context context, String filePath) {
        // A path not ending in a separator gets one added, and ROOT_PATH is prepended unless the
        // path already starts with it. For example, "/normelor/imgcache" becomes ROOT_PATH +
        // "/normelor/imgcache/". A path that already ends in a separator is used as given.
        boolean flag = false;
        //如果filePath不以文件分隔符(File.separator)结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // Child paths passed back in by the recursion come from getAbsolutePath under the
            // already resolved folder, so when ROOT_PATH is absolute they start with it and only
            // gain the separator.
            if(filePath.startsWith(ROOT_PATH)){
                filePath = filePath + File.separator;
            }else{
                filePath = ROOT_PATH+filePath + File.separator;
            }

        }
        File file = new File(filePath);
        // A plain file, or a path that does not exist, stops here without any toast.
        if (!file.exists() || !file.isDirectory()) {
            LogUtils.log(TAG, "删除目录失败" + filePath + "目录不存在！");
            return false;
        }

        //删除文件夹下面的所有文件和目录
        flag = true;
        File[] files = file.listFiles();
        // Entries are removed one at a time, and the loop stops at the first failure, which leaves
        // later entries and the folder itself in place.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                LogUtils.log(TAG, files[i].getAbsolutePath());
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            //删除子目录
            else {
                // Each subfolder recurses through this same method, so every subfolder that is
                // removed shows its own cleared toast in addition to the one for this folder.
                flag = deleteDirectory(context, files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            LogUtils.log(TAG, "删除目录失败");
            return false;
        }

        //删除当前目录
        if (file.delete()) {
            LogUtils.log(TAG, "删除目录" + filePath + "成功！");
            ToastHelper.getInstance(context).showToast("缓存清理完成");
            return true;
        } else {
            LogUtils.log(TAG, "删除目录" + filePath + "失败！");
            ToastHelper.getInstance(context).showToast("缓存清理失败");
            return false;
        }


    }


    /**
     * 复制一个文件到另一个文件
     *
     * @param oldFile 源文件
     * @param newFile 目标文件
     * @throws IOException 文件复制过程中抛出的异常
     */
    public static void copyFile(File oldFile, File newFile) throws IOException {
        // The input stream is opened before the try block, so a missing source throws
        // FileNotFoundException before newFile is opened.
        FileInputStream fis = new FileInputStream(oldFile);
        BufferedInputStream bis = new BufferedInputStream(fis);

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            fos = new FileOutputStream(newFile);
            bos = new BufferedOutputStream(fos);

            // Uses a 32 KB buffer. read returns -1 at end of stream, and each pass writes only the
            // n bytes read, so a short final chunk is copied exactly.
            byte[] buff = new byte[1024 * 32];
            int n;
            while ((n = bis.read(buff)) != -1) {
                bos.write(buff, 0, n);
            }
            bos.flush();
            clearBytes(buff);
        } finally {
            // The inner finally closes the raw streams even when closing a buffered wrapper
            // throws.
            try {
                bis.close();
                if (bos != null) {
                    bos.close();
                }
            } finally {
                fis.close();
                if (fos != null) {
                    fos.close();
                }
            }
        }

        // 等文件拷贝完毕后删除源文件
        if (oldFile.exists()) {
            oldFile.delete();
        }
    }


    /**
     * 释放资源字节数组（空实现）
     *
     * @param bytes 字节数组
     */
    public static void clearBytes(byte[] bytes) {

    }


    /**
     * 根据目录和文件名判断文件是否存在
     *
     * @param dirPath  目录
     * @param fileName 文件（包含后缀名）
     * @return 文件存在返回true，不存在返回false
     */
    public static boolean existsInDir(String dirPath, String fileName) {
        // Whitespace-only names count as missing. The two-argument File constructor supplies the
        // separator, and unlike checkFileExists, nothing is prefixed with ROOT_PATH.
        if (dirPath == null || fileName == null || "".equals(dirPath.trim()) || "".equals(fileName.trim())) {
            return false;
        }

        File file = new File(dirPath, fileName);
        // exists() is also true when the name is a directory.
        return file.exists();
    }

    /**
     * 读取指定的输入流 并将其内容输出到输出流中
     *
     * @param inputStream  输入流
     * @param outputStream 输出流
     * @throws IOException
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Both streams passed in are closed at the end through their buffered wrappers, so callers
        // must not reuse them afterwards.
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        BufferedOutputStream bos = new BufferedOutputStream(outputStream);

        byte[] buff = new byte[1024];
        int len = 0;
        while ((len = bis.read(buff)) != -1) {
            bos.write(buff, 0, len);
        }

        bos.flush();
        bis.close();
        bos.close();
    }

    /**
     * 得到缓存文件夹
     */
    public static File getImageCacheDir() {
        // The two-argument File constructor joins the child to ROOT_PATH, giving
        // ROOT_PATH/normelor/imgcache. The folder and any missing parents are created on first
        // use.
        File imagesCacheDirectory = new File(ROOT_PATH, "/normelor/imgcache");

        if (!imagesCacheDirectory.exists()) {
            imagesCacheDirectory.mkdirs();
        }

        return imagesCacheDirectory;
    }

    /**
     * 检查文件夹是否存在，不存在则创建
     *
     * @param path 文件路径
     * @return 传入的路径
     */
    public static String ensureDirectory(String path) {
        // Returns the argument unchanged, so a call can wrap a path inline; mkdirs also creates
        // any missing parents.
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return path;
    }

    /**
     * 保存已发送图片临时文件
     *
     * @param context,bitmap,bitmap对象
     * @return 是否保存成功
     */

    public static boolean saveSendImage(Context context, Bitmap bitmap, String fileName) {
        boolean isSaveSuccess = false;
        // Files land in ROOT_PATH/normelor/sendImg/ under fileName exactly as given. No extension
        // is added even though the data is JPEG, and an existing file with that name is replaced.
        String FILE_PATH = ROOT_PATH + "/normelor/sendImg/";

        // 如果sd卡不可用，提示sd卡不可用
        if (!StorageChecker.getInstance(context).isAvailable()) {
            ToastHelper.getInstance(context).showToast("sd卡不可用");
        } else {
            FileOutputStream fOut = null;
            File file = null;
            ensureDirectory(FILE_PATH);// 如果不存在，就建立这个目录
            StringBuilder pictureName = new StringBuilder();
            pictureName.append(fileName);
            file = new File(FILE_PATH, pictureName.toString());
            try {
                fOut = new FileOutputStream(file);
                // Quality 100 gives the least JPEG compression. The flag is set only after flush
                // and close succeed, so an IOException leaves it false.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
                isSaveSuccess = true;
                // Before KitKat the whole storage is rescanned. From KitKat on, only the saved
                // file is requested.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//小于19的使用旧方法
                    context.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                            + Environment.getExternalStorageDirectory())));
                } else {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return isSaveSuccess;
    }


    /**
     * 删除目录及目录下的文件，当前目录删除结果不执行提示动作
     *
     * @param filePath 将要删除的目录完整路径
     * @return 目录删除成功返回true, 失败返回false
     */
    public static boolean deleteDirectoryQuietly(Context context, String filePath) {
        boolean flag = false;
        //如果filePath不以文件分隔符(File.separator)结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // Path resolution and the depth-first loop are the same as in deleteDirectory, but no
            // toast is shown for this folder.
            if(filePath.startsWith(ROOT_PATH)){
                filePath = filePath + File.separator;
            }else{
                filePath = ROOT_PATH+filePath + File.separator;
            }

        }
        File file = new File(filePath);
        if (!file.exists() || !file.isDirectory()) {
            LogUtils.log(TAG, "删除目录失败" + filePath + "目录不存在！");
            return false;
        }

        //删除文件夹下面的所有文件和目录
        flag = true;
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                LogUtils.log(TAG, files[i].getAbsolutePath());
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            //删除子目录
            else {
                // Subfolders are handed to deleteDirectory rather than to this method, so each
                // removed subfolder still shows that method's toast.
                flag = deleteDirectory(context, files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            LogUtils.log(TAG, "删除目录失败");
            return false;
        }

        //删除当前目录
        if (file.delete()) {
            LogUtils.log(TAG, "删除目录" + filePath + "成功！");
            return true;
        } else {
            LogUtils.log(TAG, "删除目录" + filePath + "失败！");
            return false;
        }


    }


}
