/*
 * Base class for the app's screens, on top of XActivity. initListeners finds the optional
 * titlebar, makes its button finish the screen, tints the status bar, and subscribes to logout
 * events for the activity's lifetime. A logout clears push notifications, signs out of the chat
 * client and removes the stored user keys. It then resets MainActivity to its first tab and posts
 * a RefreshEvent, or finishes any other screen. The class also offers one reusable loading dialog
 * guarded by isLoading, keyboard helpers, and a getResources override that resets the
 * configuration to defaults on every call.
 */
package com.galbeto.auction.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;


import cn.jpush.android.api.JPushInterface;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.hyphenate.chat.EMClient;
import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.event.LogoutEvent;
import com.galbeto.auction.event.RefreshEvent;
import com.galbeto.auction.util.NavigationBarHelper;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.auction.widget.loading.LoadingDialog;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.mvp.XActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActivity<P extends BasePresenter> extends XActivity<P> {

    /**
     * Found by id in initListeners and null when the layout has no R.id.titlebar view; setTitle
     * and setupTitlebar check for that case.
     */
    public Titlebar titlebar;
    protected InputMethodManager inputMethodManager;
    /**
     * Records whether the dialog is showing, so repeated showLoading calls only change its text
     * instead of showing it a second time.
     */
    private boolean isLoading = false;
    private LoadingDialog loadingDialog;

    @Override
    public void initListeners() {
        titlebar = (Titlebar) findViewById(R.id.titlebar);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setupTitlebar();
        // On logout: clear notifications and user data, then go back to the first tab or close
        EventBus.getDefault().toObservable(LogoutEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Consumer<LogoutEvent>() {
            @Override
            public void accept(LogoutEvent logoutEvent) throws Exception {
                // The subscription is observed on the main thread and bound to the lifecycle, so
                // each live subscribed activity runs these steps for the same event.
                JPushInterface.clearAllNotifications(MyApplication.getAppContext());
                EMClient.getInstance().logout(false);
                clearUserData();
                if (BaseActivity.this instanceof MainActivity) {
                    ((MainActivity) context).tabsRg.check(R.id.tab1);
                    // The kept tab fragments redraw without the user.
                    EventBus.getDefault().post(new RefreshEvent());
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Removes the stored login and profile keys one at a time; any new per-user key must be added
     * here for logout to clear it.
     */
    protected void clearUserData() {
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
     * A null status keeps the previous text. The dialog is created once and reused for later
     * calls.
     */
    public void showLoading(final String status) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        if (status != null) {
            loadingDialog.setText(status);
        }
        if (!isLoading) {
            loadingDialog.show(getSupportFragmentManager(), "loading");
        }
        isLoading = true;
    }

    /**
     * Resets the flag even when no dialog exists, so the next showLoading shows the dialog again.
     */
    public void hideLoading() {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
        isLoading = false;
    }

    /** Focuses the field and opens the soft keyboard on it. */
    public void showSoftInput(EditText editText) {
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Runs only when a titlebar exists, so screens without one keep the default status bar.
     */
    private void setupTitlebar() {
        if (titlebar != null) {
            titlebar.setOnButtonClickListener(new Titlebar.OnButtonClickListener() {
                @Override
                public void onButtonClick() {
                    finish();
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = context.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                final int FLAG_TRANSLUCENT_STATUS = 0x4000000;
                // The translucent-status bit is OR-ed into the existing flags, so the window's
                // other flags stay set.
                attributes.flags |= FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
            // Built after the flag is set, because the tint view is only made for a translucent bar.
            SystemBarTintManager statusBar = new SystemBarTintManager(this);
            statusBar.setStatusBarTintEnabled(true);
            // The navigation bar is tinted only on devices that have on-screen navigation keys.
            statusBar.setNavigationBarTintEnabled(NavigationBarHelper.hasSoftNavigationKeys(context));
            statusBar.setTintResource(R.color.color_ff1f1c1a);
        }
    }

    public void setTitle(String titleText) {
        if (titlebar != null)
            titlebar.setTitleText(titleText);
    }

    protected void hideKeyboard() {
        // Skips when the window's soft input state is already hidden, and when nothing has focus,
        // because hiding needs a window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Each call resets the shared Resources configuration to defaults before returning it, so the
     * font scale stays at its default whatever the system setting is.
     */
    @Override
    public Resources getResources() { //还原字体大小
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }
}
