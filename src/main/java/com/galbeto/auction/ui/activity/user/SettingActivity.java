/*
 * Settings screen. initViews measures the cache through CacheManager and shows the size and the
 * version line. Taps are routed by view id to the question, feedback and about screens, a
 * cache-clearing confirm popup, an upgrade check through Bugly's Beta, or a logout confirm dialog.
 * The cacheSize string is shared by the size label, the popup message and the clear-cache
 * callback, which recomputes it after clearing. Logout sends a server request without waiting for
 * it, then tears down local session state and sends the user to the login screen.
 */
package com.galbeto.auction.ui.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.event.LogoutEvent;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.util.CacheManager;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.model.CommenResults;
import com.galbeto.auction.ui.activity.AboutActivity;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.login.LoginV2Activity;
import com.galbeto.auction.widget.AlertDialogUtils;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.router.ActivityNavigator;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {

    /**
     * Shown as-is when measuring the cache throws; after a failed measurement it keeps whatever
     * value it last held.
     */
    String cacheSize = "0";
    /**
     * Built on the first clean tap and reused afterwards.
     */
    ConfirmPopupWindow cleanDialog;
    @BindView(R.id.txt_clean_size)
    TextView txtCleanSize;
    @BindView(R.id.txt_versions)
    TextView txtVersions;

    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            cacheSize = CacheManager.getTotalCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        txtCleanSize.setText(getString(R.string.txt_clean_content, cacheSize));


        updateVersionText();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(SettingActivity.class).launch();
    }

    @OnClick({R.id.txt_question, R.id.txt_about, R.id.txt_feedback, R.id.llayout_clean, R.id.setting_btn_logout, R.id.llayout_versions})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_question://问题
                QuestionActivity.start(this);
                break;
            case R.id.txt_feedback://反馈
                FeedbackActivity.start(this);
                break;
            case R.id.llayout_clean://清除缓存
                if (cleanDialog == null) {
                    cleanDialog = new ConfirmPopupWindow(context);
                    // The message is set only when the popup is built, so it shows the size known
                    // at that moment, not the size after a later clean.
                    cleanDialog.setMessage(getString(R.string.txt_clean_content, cacheSize));
                    cleanDialog.setTitle(getString(R.string.txt_clean_title));
                    cleanDialog.setConfirmListener(new ConfirmPopupWindow.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            CacheManager.clearCache(context);
                            try {
                                // If the new measurement throws, the label keeps the size from
                                // before clearing.
                                cacheSize = CacheManager.getTotalCacheSize(context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getViewDelegate().showToast(getString(R.string.txt_clean_success));
                            txtCleanSize.setText(getString(R.string.txt_clean_content, cacheSize));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                cleanDialog.show();

                break;
            case R.id.llayout_versions://检查更新
                // Only starts Bugly's upgrade check; the version line is not refreshed here, only
                // in initViews.
                Beta.checkUpgrade();
                break;
            case R.id.txt_about://关于
                AboutActivity.start(this);
                break;
            case R.id.setting_btn_logout:
                logout2();
                break;
        }
    }

    private void updateVersionText() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        // A null result means no upgrade info is held, so the line shows "current version" with
        // the installed name. Otherwise the line is recolored and shows the new version's name.
        if (upgradeInfo == null) {
            txtVersions.setText("当前版本：" + ScreenUtils.versionName);
        } else {
            txtVersions.setTextColor(ContextCompat.getColor(context, R.color.color_e86433));
            txtVersions.setText("有新版本：" + upgradeInfo.versionName);
        }
    }
    private void logout2() {
        // All teardown below runs only from the dialog's confirm click.
        AlertDialogUtils.showConfirmDialog(SettingActivity.this, "", "确定退出？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logout request is fire-and-forget: both result handlers are empty, and local
                // teardown continues without waiting for it.
                ApiClient.getMainApi()
                        .logout("")
                        .compose(HttpUtil.<CommenResults>getApiTransformer())
                        .compose(HttpUtil.<CommenResults>getScheduler())
                .subscribe(new ResultSubscriber<CommenResults>() {
                    @Override
                    protected void onFail(ApiException e) {
                    }

                    @Override
                    public void onNext(CommenResults commenResults) {

                    }
                });

                // After notifying subscribers, these steps sign out of the Hyphenate chat client,
                // call clearUserData, clear JPush notifications and stop push, and blank the
                // stored access token.
                EventBus.getDefault().post(new LogoutEvent());
                EMClient.getInstance().logout(false);
                clearUserData();
                JPushInterface.clearAllNotifications(MyApplication.getAppContext());
                JPushInterface.stopPush(MyApplication.getAppContext());
                PreferenceHelper.getInstance(MyApplication.getAppContext()).put("accessToken", (Object) "");
                // The screen is finished before the login screen is launched with request code 0.
                finish();
                LoginV2Activity.startForResult(SettingActivity.this, 0);
            }

        });
    }

}
