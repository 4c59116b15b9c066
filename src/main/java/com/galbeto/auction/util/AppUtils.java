/*
 * Static helpers used across the app, each standing on its own with no shared state. They build
 * image URLs by appending a resize query, set window features and flags, check for a stored access
 * token, and place or dial a phone number after a runtime permission request. They also read the
 * screen size, append a URL-encoded query string and test collections for emptiness. Only
 * callPhone and dialPhone share a step, the permission object built by createPermissionRequest,
 * and getThumbnailUrl delegates to fitImageUrl.
 */
package com.galbeto.auction.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.kit.CheckUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class AppUtils {

    /**
     * Inflates the given layout and adds it over the whole activity content, so it covers the
     * screen until something removes or hides it. It also gives the recycler layout a fresh empty
     * view from view_empty.
     */
    public static void addOverlayView(XRecyclerContentLayout recyclerContentLayout,
                                      Activity activity, int loadingResId, View.OnClickListener listener) {
        View loadingView = LayoutInflater.from(activity).inflate(loadingResId, null);
        loadingView.setOnClickListener(listener);

        // -1 is MATCH_PARENT in both directions, so the overlay fills the content area.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        activity.addContentView(loadingView, layoutParams);

        View emptyView = View.inflate(activity, R.layout.view_empty, null);
        recyclerContentLayout.setEmptyView(emptyView);
    }

    /**
     * Picks the side to fix from the integer quotient height / width. Width 200 and height 300
     * give 1, so the width is fixed: "?...w_200". Width 300 and height 200 give 0, so the height
     * is fixed: "h_200". A width of 0 throws ArithmeticException.
     */
    public static String resizeImageUrl(String url, int width, int height) {
        int widthHeightRatio = height / width;
        if (widthHeightRatio > 0) {
            url = url + "?x-oss-process=image/resize,w_" + width; // 将宽度固定，高度自适应
        } else {
            url = url + "?x-oss-process=image/resize,h_" + height;
        }
        return url;
    }

    /**
     * 宽度进行相应，高度自适应
     */
    public static String resizeImageUrlWidth(String url, int width) {
        return url + "?x-oss-process=image/resize,w_" + width; // 将宽度固定，高度自适应
    }

    /**
     * 按指定宽高缩放
     */
    public static String resizeImageUrlWidthHeight(String url, int width, int height) {
        return url + "?x-oss-process=image/resize,w_" + width + ",h_" + height;
    }

    /**
     * 按宽高等比缩放（m_mfit），输出png
     */
    public static String fitImageUrl(String url, int width, int height) {
        return url + "?x-oss-process=image/resize,m_mfit,h_" + height + ",w_" + width + "/format,png"; // 宽高等比例缩放
    }

    /**
     * 按宽高等比缩放（m_lfit），输出png
     */
    public static String lfitImageUrl(String url, int width, int height) {
        return url + "?x-oss-process=image/resize,m_lfit,h_" + height + ",w_" + width + "/format,png"; // 宽高等比例缩放
    }

    /**
     * 固定宽高
     */
    public static String fillImageUrl(String url, int width, int height) {
        return url + "?x-oss-process=image/resize,m_fill,h_" + height + ",w_" + width;
    }

    /** 隐藏TitleBar */
    public static void hideTitleBar(Activity context) {
        // requestWindowFeature must run before the activity's setContentView, or the platform
        // throws.
        context.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** 让activity全屏显示 设置全屏*/
    public static void enableFullScreen(Activity act) {
        // The same flag is passed as value and mask, so only the full-screen bit changes and other
        // window flags stay as they are.
        act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 设置非全屏*/
    public static void disableFullScreen(Activity act) {
        act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static boolean isLoggedIn(Context context) {
        // Logged in means the "accessToken" preference holds a non-empty string. The "" default
        // covers a missing key.
        return !CheckUtils.Empty.isEmpty(PreferenceHelper.getInstance(context).getString("accessToken", ""));
    }

    /**
     * Each call gets a new RxPermissions bound to the given activity, with its logging switched
     * on.
     */
    private static RxPermissions createPermissionRequest(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.setLogging(true);
        return rxPermissions;
    }

    /**
     * 申请权限后直接拨打电话
     */
    public static void callPhone(final Activity context, final String phone) {
        // Asks for CALL_PHONE, and the observer gets one Boolean per request. When it is granted,
        // the call starts at once. When it is refused, a short toast is shown.
        RxPermissions rxPermissions = createPermissionRequest(context);
        rxPermissions.request("android.permission.CALL_PHONE")
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // RxPermissions emits true when the permission was granted.
                        handleResult((Boolean) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(Boolean result) {
                        if (result) {
                            Intent intent = new Intent("android.intent.action.CALL",
                                    Uri.parse("tel:" + phone));
                            intent.setAction(Intent.ACTION_CALL);
                            // Checks the permission again before startActivity, because
                            // ACTION_CALL without CALL_PHONE raises a SecurityException.
                            int checkCallPhonePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                                context.startActivity(intent);
                            }
                        } else {
                            Toast.makeText(context, "拨号权限被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    /**
     * 申请权限后打开拨号界面
     */
    public static void dialPhone(final Activity context, final String phone) {

        RxPermissions rxPermissions = createPermissionRequest(context);

        rxPermissions.request("android.permission.CALL_PHONE")
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(Boolean result) {
                        if (result) {
                                Intent intent = new Intent("android.intent.action.CALL",
                                    Uri.parse("tel:" + phone));
                            // Replaces the constructor's call action with ACTION_DIAL, which opens
                            // the dialer with the number filled in but does not place the call.
                            // The same permission request and check still gate it.
                            intent.setAction(Intent.ACTION_DIAL);
                            int checkCallPhonePermission = ActivityCompat.checkSelfPermission(context,
                                    Manifest.permission.CALL_PHONE);
                            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                                context.startActivity(intent);
                            }
                        } else {
                            Toast.makeText(context, "拨号权限被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /** 获得屏幕的宽度 */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Deprecated Display.getWidth, in pixels, for the default display of this activity's
        // window manager.
        return display.getWidth(); // 屏幕宽
    }

    /** 获得屏幕的高度 */
    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        return display.getHeight();// 屏幕高
    }

    /**
     * 将HashMap中的参数拼接到url后面 起始参数以？开始，之后 以 & 字符分隔，utf－8进行编码
     */
    public static String appendParams(String actionUrl, Map<String,String> params) {
        // A null or empty map returns the url unchanged. The first pair starts with ? and later
        // ones with &. Their order follows the map's iteration, which a HashMap does not fix.
        if (params != null) {
            StringBuffer paramsBuf = null;
            Set<String> keys = params.keySet();
            for (String key : keys) {
                String value = params.get(key);
                if (paramsBuf == null) {
                    paramsBuf = new StringBuffer();
                    paramsBuf.append("?");
                } else {
                    paramsBuf.append("&");
                }

                paramsBuf.append(key);
                paramsBuf.append("=");
                try {
                    paramsBuf.append(URLEncoder.encode(value, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    // If UTF-8 were not supported, the raw value would be appended unencoded.
                    paramsBuf.append(value);
                    e.printStackTrace();
                }
            }
            if (paramsBuf != null) {
                actionUrl += paramsBuf.toString();
            }
        }
        return actionUrl;
    }

    /** A square thumbnail: {@link #fitImageUrl} with both sides given as size. */
    public static String getThumbnailUrl(String url, int size) {
        return fitImageUrl(url, size, size);
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
