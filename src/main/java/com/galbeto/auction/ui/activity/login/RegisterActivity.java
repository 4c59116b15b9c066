/*
 * Combined login and registration screen. A radio group switches between the two panels, and each
 * change to a watched field re-runs validation that enables the visible panel's button only when
 * all of its checked fields pass StringUtils. Taps forward the entered values to
 * RegisterPresenter, which answers through onLoginSuccess, onRegisterSuccess, onVcodeReceived,
 * onLogoutComplete or showError. The success paths set RESULT_OK and finish. The token from
 * onVcodeReceived is kept in smsToken and sent with the register request, so a register tap made
 * before any code response sends null.
 */
package com.galbeto.auction.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.event.LoginEvent;
import com.galbeto.auction.event.RefreshEvent;
import com.galbeto.auction.presenter.RegisterPresenter;
import com.galbeto.auction.util.NavigationBarHelper;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.util.SendCodeTimer;
import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.DrawableCenterRadioButton;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * 登录与注册页
 */

public class RegisterActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {

    public static final int REQUEST_CODE_REGISTER = 1001;
    @BindView(R.id.rbtn_login)
    DrawableCenterRadioButton rbtnLogin;
    @BindView(R.id.rbtn_register)
    DrawableCenterRadioButton rbtnRegister;
    @BindView(R.id.layout_view)
    FrameLayout layoutView;
    @BindView(R.id.group_login)
    RadioGroup groupLogin;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.txt_login_wrong)
    TextView txtLoginWrong;
    @BindView(R.id.txt_forget_pwd)
    TextView txtForgetPwd;
    @BindView(R.id.txt_login)
    TextView txtLogin;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    @BindView(R.id.txt_country_code)
    TextView txtCountryCode;
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_username)
    EditText etUserName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.txt_send_code)
    TextView txtSendCode;
    @BindView(R.id.txt_register_wrong)
    TextView txtRegisterWrong;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.layout_register)
    LinearLayout layoutRegister;
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;

    /**
     * Drives the countdown on txtSendCode; it is created in initData and cancelled in onDestroy.
     */
    private SendCodeTimer countDownTimer;
    /**
     * These flags record which fields have already had a focus event, and onFocusChange reports an
     * error only for a field whose flag is set. loginPwdFocused starts true, so the login password
     * is checked from the very first focus event.
     */
    private boolean loginPhoneFocused = false, loginPwdFocused = true, registerPhoneFocused = false, codeFocused = false, registerPwdFocused = true;

    /**
     * Holds the token from the last verification-code response; it stays null until
     * onVcodeReceived runs and is passed to register unchanged.
     */
    private String smsToken;

    @Override
    public void initData(Bundle savedInstanceState) {
        // 60 * 1000L gives 60000 ms in total with a 1000 ms interval, which is 60 ticks.
        countDownTimer = new SendCodeTimer(txtSendCode, 60 * 1000L, 1000L);
        // Only the visibility of the panels changes and the field contents stay. The checked
        // button also decides which panel afterTextChanged and onFocusChange validate.
        groupLogin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbtnLogin.getId()) {
                    layoutLogin.setVisibility(View.VISIBLE);
                    layoutRegister.setVisibility(View.GONE);
                } else {
                    layoutLogin.setVisibility(View.GONE);
                    layoutRegister.setVisibility(View.VISIBLE);
                }
            }
        });

        // The login fields and the register phone, code and password fields are watched, so
        // afterTextChanged runs when one of them changes.
        etLoginPhone.addTextChangedListener(this);
        etLoginPwd.addTextChangedListener(this);
        etRegisterPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etRegisterPwd.addTextChangedListener(this);

        // Focus checks run for the login fields and the register phone and code fields.
        etLoginPhone.setOnFocusChangeListener(this);
        etLoginPwd.setOnFocusChangeListener(this);
        etRegisterPhone.setOnFocusChangeListener(this);
        etCode.setOnFocusChangeListener(this);

        // As on the phone-only login screen, the navigation bar height is added to the bottom
        // padding and the other paddings are set to 0.
        if (NavigationBarHelper.hasNavigationBar(this)) {
            layoutView.setPadding(0, 0, 0, layoutView.getPaddingBottom() + ScreenUtils.getNavigationBarHeight(this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public Object createPresenter() {
        // createPresenter delegates to the public newPresenter, which builds a fresh
        // RegisterPresenter on each call.
        return newPresenter();
    }

    public RegisterPresenter newPresenter() {
        return new RegisterPresenter();
    }

    public static void startForResult(Activity activity, int requestCode) {
        ActivityNavigator.newIntent(activity).to(RegisterActivity.class).requestCode(requestCode).launch();
    }

    @OnClick({R.id.txt_close, R.id.txt_send_code, R.id.txt_next, R.id.txt_forget_pwd, R.id.txt_login,R.id.txt_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_close:
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
                break;

            case R.id.txt_forget_pwd:
                ForgetPwdActivity.start(this, "login");
                break;

            case R.id.txt_agreement:
                startActivity(new Intent(this, RegiestRuleActivity.class));
                break;

            case R.id.txt_login:
                // The loading indicator stays up until the presenter answers with onLoginSuccess
                // or showError, and both of those hide it.
                showLoading(getResources().getString(R.string.loading_login));
                ((RegisterPresenter) getPresenter()).login(etLoginPhone.getText().toString(), etLoginPwd.getText().toString(), ScreenUtils.getVersionName(context), "1");
                break;

            case R.id.txt_send_code:
                // The phone is validated before the countdown starts, so an invalid number only
                // shows the phone error; return leaves the method, skipping the timer and the
                // request.
                if (!StringUtils.isPhoneNumber(etRegisterPhone.getText().toString())) {
                    txtRegisterWrong.setText(getResources().getString(R.string.txt_phone_wrong));
                    txtRegisterWrong.setVisibility(View.VISIBLE);
                    return;
                }
                txtRegisterWrong.setVisibility(View.GONE);
                // The countdown starts before the send result is known, so it runs even if the
                // request fails.
                countDownTimer.start();
                ((RegisterPresenter) getPresenter()).sendVerificationCode(etRegisterPhone.getText().toString());
                break;

            case R.id.txt_next:
                // Register sends the current smsToken, which is null if no code response has
                // arrived yet.
                showLoading("注册中...");
                ((RegisterPresenter) getPresenter()).register(smsToken, etRegisterPhone.getText().toString(), etCode.getText().toString(), etRegisterPwd.getText().toString());
                break;

            default:
                break;
        }
    }

    /**
     * Shows the presenter's message and returns RESULT_OK with "timeCount". That extra is the
     * timer's elapsed time while txtSendCode is disabled, and 0L otherwise.
     */
    public void onRegisterSuccess(String result) {
        hideLoading();
        getViewDelegate().showToast(result);
        Intent intent = new Intent();
        intent.putExtra("timeCount", !txtSendCode.isEnabled() ? countDownTimer.getElapsedTime() : 0L);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        super.showError(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating txtSendCode after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void onVcodeReceived(VcodeResults vcodeResults) {
        // The response must carry data: getData() is dereferenced without a null check.
        smsToken = vcodeResults.getData().getSmstoken();
        getViewDelegate().showToast(vcodeResults.getMsg());
    }


    /**
     * Stores the login-phone text under "name". LoginV2Activity reads this key to pre-fill its
     * phone field.
     */
    public void onLoginSuccess(String result) {
        PreferenceHelper.getInstance(MyApplication.getAppContext()).putString("name",
                etLoginPhone.getText().toString());
        hideLoading();
        getViewDelegate().showToast(result);
        Intent intent = new Intent();
        // Uses the same "timeCount" rule as onRegisterSuccess: elapsed countdown time if
        // txtSendCode is disabled, else 0L.
        intent.putExtra("timeCount", !txtSendCode.isEnabled() ? countDownTimer.getElapsedTime() : 0L);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Resumes JPush if it was stopped and calls EMClient logout(false) only when a previous login
     * exists. It then posts LoginEvent and RefreshEvent and returns RESULT_OK with no extras.
     */
    public void onLogoutComplete(){
        if (JPushInterface.isPushStopped(MyApplication.getAppContext())) {
            JPushInterface.resumePush(MyApplication.getAppContext());
        }

        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(false);
        }

        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new RefreshEvent());
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any watched field re-validates the whole visible panel, whichever field fired. Checks
        // stop at the first failure, so a failure only disables the button, and the error label is
        // hidden only when every check passes. Example: on the login panel, a valid phone with a
        // password that fails isPassword leaves txtLogin disabled and txtLoginWrong unchanged.
        if (groupLogin.getCheckedRadioButtonId() == rbtnLogin.getId()) {
            if (!StringUtils.isPhoneNumber(etLoginPhone.getText().toString())) {
                txtLogin.setEnabled(false);
            } else if (!StringUtils.isPassword(etLoginPwd.getText().toString())) {
                txtLogin.setEnabled(false);
            } else {
                txtLoginWrong.setVisibility(View.INVISIBLE);
                txtLogin.setEnabled(true);
            }
        } else {
            // The register panel needs phone, code and password to pass in that order; etUserName
            // takes no part in this check.
            if (!StringUtils.isPhoneNumber(etRegisterPhone.getText().toString())) {
                txtNext.setEnabled(false);
            } else if (!StringUtils.isValidCode(etCode.getText().toString())) {
                txtNext.setEnabled(false);
            } else if (!StringUtils.isPassword(etRegisterPwd.getText().toString())) {
                txtNext.setEnabled(false);
            } else {
                txtRegisterWrong.setVisibility(View.INVISIBLE);
                txtNext.setEnabled(true);
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Runs both on gaining and on losing focus, and tests the flags before updating them, so a
        // field's own first focus event does not flag that field. Example: on the login panel,
        // first focusing the phone checks only the password, whose flag starts true. Leaving the
        // phone later finds loginPhoneFocused true and shows the phone error if the number is
        // invalid.
        if (groupLogin.getCheckedRadioButtonId() == rbtnLogin.getId()) {
            if (loginPhoneFocused && !StringUtils.isPhoneNumber(etLoginPhone.getText().toString())) {
                txtLoginWrong.setVisibility(View.VISIBLE);
                txtLoginWrong.setText(getString(R.string.txt_phone_wrong));
            } else if (loginPwdFocused && !StringUtils.isPassword(etLoginPwd.getText().toString())) {
                txtLoginWrong.setVisibility(View.VISIBLE);
                txtLoginWrong.setText(getString(R.string.txt_pwd_wrong));
            } else {
                txtLoginWrong.setVisibility(View.INVISIBLE);
            }
        } else {
            // Only one message shows at a time, and a phone error takes precedence over a code
            // error.
            if (registerPhoneFocused && !StringUtils.isPhoneNumber(etRegisterPhone.getText().toString())) {
                txtRegisterWrong.setVisibility(View.VISIBLE);
                txtRegisterWrong.setText(getString(R.string.txt_phone_wrong));
            } else if (codeFocused && !StringUtils.isValidCode(etCode.getText().toString())) {
                txtRegisterWrong.setVisibility(View.VISIBLE);
                txtRegisterWrong.setText(getString(R.string.txt_code_wrong));
            } else {
                txtRegisterWrong.setVisibility(View.INVISIBLE);
            }
        }
        // Flags are set after the checks and never reset, so once a field has been focused it
        // stays under validation.
        switch (view.getId()) {
            case R.id.et_login_phone:
                loginPhoneFocused = true;
                break;
            case R.id.et_login_pwd:
                loginPwdFocused = true;
                break;
            case R.id.et_register_phone:
                registerPhoneFocused = true;
                break;
            case R.id.et_code:
                codeFocused = true;
                break;
            case R.id.et_register_pwd:
                registerPwdFocused = true;
                break;
            default:
                break;
        }

    }
}
