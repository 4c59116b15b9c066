package com.galbeto.auction.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;

import com.galbeto.auction.MyApplication;
import com.galbeto.mvp.cache.PreferenceHelper;

import java.util.UUID;

/**
 * Screen and device facts the screens and requests read: the screen size, the device id the
 * server keys videos and likes by (userId), the screen resolution sent with live-room requests,
 * and the app's version name. The statics are filled when the class loads, from the system
 * display and the application context.
 */
public class ScreenUtils {

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    /** width x height in pixels, e.g. "1080x1920" */
    public static String resolution = screenWidth + "x" + screenHeight;

    /** This device's id (see getDeviceId); null while there is no application context yet. */
    public static String userId;

    public static String versionName;

    static {
        Context context = MyApplication.getAppContext();
        if (context != null) {
            userId = getDeviceId(context);
            versionName = getVersionName(context);
        }
    }

    /**
     * The device's ANDROID_ID; where the system gives none, a random id made once and kept in
     * preferences under "deviceId".
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        PreferenceHelper prefs = PreferenceHelper.getInstance(context);
        id = prefs.getString("deviceId", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.putString("deviceId", id);
        }
        return id;
    }

    /** The logged-in user's accessToken, "" when logged out. */
    public static String getToken(Context context) {
        return PreferenceHelper.getInstance(context).getString("accessToken", "");
    }

    /** The app's versionName from the package manager, "" if it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Height of the system status bar in pixels, 0 if the system does not say. */
    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    /** Height of the system navigation bar in pixels, 0 if the system does not say. */
    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
