/*
 * Login screen that asks only for a phone number. initData pre-fills the field from the "name"
 * preference and raises the bottom padding when a navigation bar is present. Tapping login with an
 * 11-character number opens VerificationCodeActivity for result 4145. When that screen returns
 * RESULT_OK, onActivityResult posts a task that starts MainActivity and finishes this activity.
 * Close and agreement taps go through the same click handler, and the screen has no presenter.
 */
package com.galbeto.auction.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.util.NavigationBarHelper;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.MainActivity;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * 登录页
 */

public class LoginV2Activity extends BaseActivity implements TextWatcher {

    public static final int REQUEST_CODE_LOGIN = 4130;

    @BindView(R.id.txt_login)
    TextView txtLogin;
    @BindView(R.id.group_login)
    RadioGroup groupLogin;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.layout_view)
    LinearLayout layoutView;

    @Override
    public void initData(Bundle savedInstanceState) {
        etLoginPhone.addTextChangedListener(this);
        // RegisterActivity.onLoginSuccess writes this same "name" key, so the phone last used for
        // a password login shows up here; the "" default leaves the field unchanged when nothing
        // was stored.
        String contactInfo = PreferenceHelper.getInstance(MyApplication.getAppContext())
                .getString("name", "");
        // 本地有记录的电话号码值
        if (!CheckUtils.EmptyChecker.isEmpty(contactInfo)){
            etLoginPhone.setText(contactInfo);
        }

        // The navigation bar height is added to the existing bottom padding so the content clears
        // the bar; left, top and right padding are set to 0.
        if (NavigationBarHelper.hasNavigationBar(this)) {
            layoutView.setPadding(0, 0, 0, layoutView.getPaddingBottom() + ScreenUtils.getNavigationBarHeight(this));
        }
        
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_v2;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    /**
     * ActivityNavigator launches this screen with the caller's request code, so the outcome comes
     * back to the caller's onActivityResult.
     */
    public static void startForResult(Activity activity, int requestCode) {
        ActivityNavigator.newIntent(activity).to(LoginV2Activity.class).requestCode(requestCode).launch();
    }

    @OnClick({R.id.txt_close, R.id.txt_login,R.id.txt_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_close:
                ActivityNavigator.close(this);
                break;

            case R.id.txt_agreement:
                startActivity(new Intent(this, RegiestRuleActivity.class));
                break;

            case R.id.txt_login:
                // Only the length is checked, not the digits: "12345678901" passes, while empty,
                // 10- or 12-character input gets the toast instead.
                String phone01 = etLoginPhone.getText().toString();
                if (!TextUtils.isEmpty(phone01) && phone01.length() == 11){
                    // 4145 is the request code that onActivityResult matches before moving on to
                    // MainActivity.
                    VerificationCodeActivity.start(context, 4145, phone01);
                }else {
                    getViewDelegate().showToast("请输入手机号码");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the verification screen started with 4145 moves on; a cancel or
        // any other request code leaves this screen open.
        if (requestCode == 4145 && resultCode == RESULT_OK){
            // Posting defers the start and finish to a later pass of the main loop, after
            // onActivityResult and its super call have returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    MainActivity.start(LoginV2Activity.this);
                    finish();
                }
            });

        }
    }
}
