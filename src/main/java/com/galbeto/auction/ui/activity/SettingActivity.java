/*
 * Settings screen that shows the cache size and app version and sends taps to question, feedback,
 * about, cache cleaning, update checking and logout. initData reads the cache size into the shared
 * cacheSize string, formats it into txtCleanSize, and then setupTitlebar picks the version text.
 * The clean confirm window is built once and reused. Confirming it clears the cache, re-reads the
 * size, shows a toast and refreshes the label. Logout goes through a confirm dialog that signs out
 * of EMClient, clears user data, stops JPush and closes the screen.
 */
package com.galbeto.auction.ui.activity;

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
import com.galbeto.auction.ui.activity.user.FeedbackActivity;
import com.galbeto.auction.ui.activity.user.QuestionActivity;
import com.galbeto.auction.util.CacheManager;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.widget.AlertDialogUtils;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.router.ActivityNavigator;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

public class SettingActivity extends BaseActivity {

    /**
     * Built on the first clean tap and reused after that; its message is set only when it is
     * created.
     */
    ConfirmPopupWindow cleanDialog;
    /**
     * Starts empty so the label can still be formatted if reading the size throws.
     */
    String cacheSize = "";
    @BindView(R.id.txt_clean_size)
    TextView txtCleanSize;
    @BindView(R.id.txt_versions)
    TextView txtVersions;

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity)
                .to(SettingActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A failure here is only logged, and the label then shows whatever cacheSize already held,
        // which is empty on the first load.
        try {
            cacheSize = CacheManager.getTotalCacheSize(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtCleanSize.setText(getString(R.string.txt_clean_content, cacheSize));
        setupTitlebar();
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @OnClick({ R.id.txt_question, R.id.txt_about, R.id.txt_feedback, R.id.llayout_clean, R.id.setting_btn_logout, R.id.llayout_versions})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_question:
                QuestionActivity.start(this);
                break;
            case R.id.txt_feedback:
               FeedbackActivity.start(this);
                break;
            case R.id.llayout_clean:
                if (cleanDialog == null) {
                    cleanDialog = new ConfirmPopupWindow(this.context);
                    cleanDialog.setMessage(getString(R.string.txt_clean_content, cacheSize));
                    cleanDialog.setTitle(getString(R.string.txt_clean_title));
                    cleanDialog.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            CacheManager.clearCache(context);
                            // The size is read again after clearing so the label shows what
                            // remains; if the read fails, cacheSize keeps its previous value.
                            try {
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
            case R.id.llayout_versions:
                // Only starts an update check through Beta; nothing in this method uses its
                // result.
                Beta.checkUpgrade();
                break;
            case R.id.txt_about:
                AboutActivity.start(this);
                break;
            case R.id.setting_btn_logout:
               showLogoutDialog();
                break;

        }
    }

    private void setupTitlebar() {
            // If an upgrade is known, the label shows that version in the highlight color;
            // otherwise it shows ScreenUtils.versionName. Concatenating with "" turns either value
            // into a String.
            UpgradeInfo upgradeInfo=Beta.getUpgradeInfo();
            if (upgradeInfo==null){
               txtVersions.setText(""+ScreenUtils.versionName);
            }else {
                txtVersions.setTextColor(ContextCompat.getColor(this.context, R.color.color_e86433));
                txtVersions.setText(""+upgradeInfo.versionName);
            }
    }

    private void showLogoutDialog(){
        AlertDialogUtils.showConfirmDialog(this,"","",new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The steps run in order: sign out, clear user data, clear notifications, stop
                // push, and finally close this screen.
                EMClient.getInstance().logout(false);// 退出环信
                clearUserData();
                JPushInterface.clearAllNotifications(MyApplication.getAppContext());
                JPushInterface.stopPush(MyApplication.getAppContext());
                finish();
            }
        });
    }
}
