/*
 * Base activity built on XActivity. initView finds the title bar and input method manager, and
 * when a title bar is present it wires its button to finish() and tints the status bar. The class
 * also keeps one reusable loading dialog guarded by a flag, offers keyboard helpers, clears stored
 * user fields from PreferenceHelper, and resets the resource configuration on every getResources
 * call.
 */
package com.galbeto.auction.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.galbeto.auction.R;
import com.galbeto.auction.util.NavigationBarHelper;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.auction.widget.loading.LoadingDialog;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.mvp.XActivity;

public abstract class BaseMvcActivity extends XActivity {
    public Titlebar titlebar;
    public SystemBarTintManager statusBar;

    protected InputMethodManager inputMethodManager;
    private LoadingDialog loadingDialog;
    /**
     * True from showLoading until dismissLoading, so repeated showLoading calls do not show the
     * dialog a second time.
     */
    private boolean loading = false;

    public boolean useEventBus() {
        return true;
    }


    @Override
    public void initView() {
        // Null when the layout has no R.id.titlebar, which is why initTitlebar and setTitleText
        // check it first.
        titlebar = (Titlebar) findViewById(R.id.titlebar);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initTitlebar();

    }


    protected void clearUserInfo() {

        // Each stored user field is removed by its own key, so any new stored field must be added
        // here to be cleared.
        PreferenceHelper.getInstance(context).remove("userId");
        PreferenceHelper.getInstance(context).remove("userName");
        PreferenceHelper.getInstance(context).remove("typeId");
        PreferenceHelper.getInstance(context).remove("group");
        PreferenceHelper.getInstance(context).remove("mobileMAC");
        PreferenceHelper.getInstance(context).remove("refreshToken");
        PreferenceHelper.getInstance(context).remove("issuedTime");
        PreferenceHelper.getInstance(context).remove("expiredTime");
        PreferenceHelper.getInstance(context).remove("accessToken");
        PreferenceHelper.getInstance(context).remove("headImgUrl");
        PreferenceHelper.getInstance(context).remove("typeName");
        PreferenceHelper.getInstance(context).remove("realName");
        PreferenceHelper.getInstance(context).remove("idCardNo");
        PreferenceHelper.getInstance(context).remove("gender");
        PreferenceHelper.getInstance(context).remove("nickName");
        PreferenceHelper.getInstance(context).remove("bannerInfo");
        PreferenceHelper.getInstance(context).remove("inviterToken");
    }

    /**
     * 显示进度条
     *
     * @param msg 消息
     */
    public void showLoading(String msg) {
        // Created lazily on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        if (msg != null) {
            loadingDialog.setText(msg);
        }
        // For example, showLoading("a") shows the dialog, showLoading("b") only changes its text,
        // and after dismissLoading the next call shows it again.
        if (!loading) {
            loadingDialog.show(getSupportFragmentManager(), "loading");
        }
        loading = true;
    }

    /**
     * 关闭进度条
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loading = false;
    }


    private void initTitlebar() {
        if (titlebar != null) {
            titlebar.setOnButtonClickListener(new Titlebar.OnButtonClickListener() {
                @Override
                public void onButtonClick() {
                    finish();
                }
            });
            // The translucent status flag exists only from API 19 (KitKat) upward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = context.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(params);
            }
            // Built after the flag is set, because the tint view is only made for a translucent bar.
            statusBar = new SystemBarTintManager(this);
            statusBar.setStatusBarTintEnabled(true);
            // The navigation bar is tinted only on devices that have soft navigation keys.
            statusBar.setNavigationBarTintEnabled(NavigationBarHelper.hasSoftNavigationKeys(context));
            statusBar.setTintResource(R.color.color_ff1f1c1a);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 设置标题栏文字
     *
     * @param text 标题
     */
    public void setTitleText(String text) {
        if (titlebar != null) {
            titlebar.setTitleText(text);
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard() {
        // Skipped when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN, and also when no
        // view has focus, because a window token is needed.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示键盘
     */
    protected void showKeyboard(View view) {
        InputMethodManager m = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles the keyboard, so calling it while the keyboard is shown hides it; the view
        // is used only for its context.
        m.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A default Configuration has a font scale of 1, so applying it on every call keeps text
        // sizes independent of the system font size setting.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
