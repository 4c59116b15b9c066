/*
 * Keeps a view's height equal to the bottom of the window's visible area, so it shrinks and grows
 * as the soft keyboard or other insets change it. attach() registers a global-layout listener, and
 * on each layout pass the visible frame is compared with the last height applied. Two static
 * checks report whether the device shows an on-screen navigation bar, one from a system resource
 * and property, the other from display sizes or hardware keys.
 */
package com.galbeto.auction.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

/**
 * 键盘弹出等布局变化时，按窗口可见区域的底部调整视图高度
 */
public class NavigationBarHelper {

    private ViewGroup.LayoutParams layoutParams;
    private View hostView;
    /**
     * The last height applied. It starts at 0, so the first layout pass always sets the height.
     */
    private int visibleHeight;

    public static void attach(View hostView) {
        new NavigationBarHelper(hostView);
    }

    private NavigationBarHelper(View hostView){
        this.hostView = hostView;
        // The listener holds a reference to this instance, which keeps it alive after attach()
        // returns.
        this.hostView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayoutForKeyboard();
            }
        });
        // The view must already have layout params, because every later adjustment writes their
        // height.
        layoutParams = this.hostView.getLayoutParams();
    }

    private void adjustLayoutForKeyboard(){
        int currentBottom = getVisibleBottom();
        if(currentBottom != visibleHeight){
            // r.bottom is a coordinate of the window's visible display frame, and it is used
            // directly as the height.
            layoutParams.height = currentBottom;
            hostView.requestLayout();
            visibleHeight = currentBottom;
        }
    }

    private int getVisibleBottom(){
        Rect r = new Rect();
        hostView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    /**
     * 是否显示虚拟导航栏，系统属性 qemu.hw.mainkeys 可覆盖资源配置
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // The property takes precedence over the resource: "1" means hardware keys, so no bar,
            // and "0" forces a bar. Any other value, or a failed reflective call, keeps the
            // resource value.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    /**
     * 是否有虚拟导航按键
     */
    public static boolean hasSoftNavigationKeys(Context context) {
        // On API 17 and later, a real display height that differs from the app area height counts
        // as soft keys. The context must then be an Activity, or the cast throws.
        if (Build.VERSION.SDK_INT >= 17) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            Point realSize = new Point();
            Point size = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            boolean menu = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            //以上两者都为false 则说明有虚拟导航按键
            return !(menu || back);
        }

    }
}
