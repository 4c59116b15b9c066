/*
 * Shows the wallet security menu, which has no presenter and no setup work. Taps on its two
 * entries open ForgetPwdActivity or InputPwdActivity, chosen by the clicked view's id.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;

public class SecuritySettingActivity extends BaseActivity {


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_setting;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @OnClick({R.id.txt_forget_pwd, R.id.txt_up_pwd})
    public void onViewClicked(View view) {
        // Both ids share this handler, so the switch on the view id picks the screen; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.txt_forget_pwd:
                ForgetPwdActivity.start(context);
                break;
            case R.id.txt_up_pwd:
                InputPwdActivity.start(context);
                break;
        }
    }

    public static void start(Activity context) {
        ActivityNavigator.newIntent(context)
                .to(SecuritySettingActivity.class)
                .launch();
    }

}
