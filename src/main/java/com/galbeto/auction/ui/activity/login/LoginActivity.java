/*
 * Runs the combined login screen, which has two modes chosen by groupLogin. With rbtnLogin
 * checked, the SMS code row is shown and login uses the phone, the code and smsToken; otherwise
 * the password field is shown and login uses the password. The activity is the text and focus
 * listener for all three fields. afterTextChanged enables the login button, while onFocusChange
 * shows the error line, using touched flags so that fields the user has not visited raise no
 * error. SendCodeTimer drives the send-code countdown, and its duration can be taken from the
 * registration result. On success, push and chat state are adjusted, events are posted and
 * RESULT_OK is returned.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.event.LoginEvent;
import com.galbeto.auction.event.RefreshEvent;
import com.galbeto.auction.presenter.LoginPresenter;
import com.galbeto.auction.util.NavigationBarHelper;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.util.SendCodeTimer;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.DrawableCenterRadioButton;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * 登录 注册
 */

public class LoginActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {
    @BindView(R.id.layout_view)
    FrameLayout layoutView;
    @BindView(R.id.rbtn_login)
    DrawableCenterRadioButton rbtnLogin;
    @BindView(R.id.rbtn_register)
    DrawableCenterRadioButton rbtnRegister;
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
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.txt_send_code)
    TextView txtSendCode;
    @BindView(R.id.layout_code)
    RelativeLayout layoutCode;
    /**
     * Null until onVcodeSuccess runs; it is sent to loginByCode as it stands.
     */
    private String smsToken;
    private SendCodeTimer sendCodeTimer;
    /**
     * Milliseconds; 60000 is the default. onActivityResult may replace it with a value from
     * registration, and the next send-code click restores 60000.
     */
    private long countdownDuration = 60 * 1000l;
    /**
     * Each flag is set the first time its field gains or loses focus and is never cleared;
     * onFocusChange reads the flags to decide whether that field may show an error.
     */
    private boolean phoneTouched=false;
    private boolean pwdTouched=false;
    private boolean codeTouched=false;
    /**
     * Passed to RegisterActivity and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_REGISTER = 1001;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public Object createPresenter() {
        return providePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Built with the default 60 s and a 1000 ms tick; it does not start until send code is
        // tapped.
        sendCodeTimer = new SendCodeTimer(txtSendCode, countdownDuration, 1000);
        // The rbtnLogin mode hides the password and shows the code row; any other checked id does
        // the reverse.
        groupLogin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbtnLogin.getId()) {
                    etLoginPwd.setVisibility(View.GONE);
                    layoutCode.setVisibility(View.VISIBLE);
                } else {
                    etLoginPwd.setVisibility(View.VISIBLE);
                    layoutCode.setVisibility(View.GONE);
                }
            }
        });
        // Prefills the phone from the stored "name" preference, but only when it is non-empty.
        String phone = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("name", "");
        if (!CheckUtils.EmptyChecker.isEmpty(phone)) {
            etLoginPhone.setText(phone);
        }
        etLoginPhone.addTextChangedListener(this);
        etLoginPwd.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etLoginPhone.setOnFocusChangeListener(this);
        etLoginPwd.setOnFocusChangeListener(this);
        etCode.setOnFocusChangeListener(this);
        //判断navigationbar
        if (NavigationBarHelper.hasNavigationBar(this)) {
            // Adds the navigation bar's height to the existing bottom padding so the bottom of the
            // layout is not covered by the bar.
            layoutView.setPadding(0, 0, 0, layoutView.getPaddingBottom() + ScreenUtils.getNavigationBarHeight(this));
        }
    }
    /**
     * Two results are handled. After a successful registration, the phone is refilled from
     * preferences, and a positive "timeCount" becomes the new countdown; for example, 42000 keeps
     * the send button locked for about 42 s. After a successful forgot-password flow, only the
     * phone is refilled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REGISTER && resultCode == RESULT_OK) {
            String phone = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("name", "");
            etLoginPhone.setText(phone);
            // getLongExtra returns 0 when the extra is absent, which skips the countdown restart.
            long count = (long) data.getLongExtra("timeCount", 0);
            if (count > 0) {
                countdownDuration = count;
                // The old timer is cancelled before it is replaced, so only one timer writes to
                // txtSendCode.
                sendCodeTimer.cancel();
                sendCodeTimer = new SendCodeTimer(txtSendCode, countdownDuration, 1000l);
                sendCodeTimer.start();
            }
        }
        if (requestCode == ForgetPwdActivity.REQUEST_CODE_FORGET_PWD&&resultCode==RESULT_OK){
            String phone = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("name", "");
            etLoginPhone.setText(phone);
        }

    }

    /**
     * Stops countdown ticks from reaching txtSendCode after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        super.onDestroy();
    }


    public LoginPresenter providePresenter() {
        return new LoginPresenter();
    }

    /**
     * The caller receives RESULT_OK under this requestCode once onLoginSuccess runs.
     */
    public static void start(Activity activity, int requestCode) {
        ActivityNavigator.newIntent(activity).to(LoginActivity.class).requestCode(requestCode).launch();
    }

    @OnClick({R.id.txt_send_code, R.id.txt_forget_pwd, R.id.txt_login, R.id.txt_register, R.id.txt_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_send_code:
                if (!StringUtils.isPhoneNumber(etLoginPhone.getText().toString())) {
                    txtLoginWrong.setText(getResources().getString(R.string.txt_phone_wrong));
                    txtLoginWrong.setVisibility(View.VISIBLE);
                    return;
                } else {
                    txtLoginWrong.setVisibility(View.INVISIBLE);
                    // Once countdownDuration differs from 60000, the next send cancels the current
                    // timer, sets countdownDuration back to 60000 and builds a new timer with it.
                    // The countdown starts before the request, whatever its outcome.
                    if (countdownDuration!=60000){
                        sendCodeTimer.cancel();
                        countdownDuration=60*1000l;
                        sendCodeTimer=new SendCodeTimer(txtSendCode,countdownDuration,1000);
                    }
                    sendCodeTimer.start();
                    ((LoginPresenter)getPresenter()).sendVcode(etLoginPhone.getText().toString());
                }
                break;
            case R.id.txt_forget_pwd:
                // "login" makes ForgetPwdActivity leave the phone field editable.
                ForgetPwdActivity.start(this,"login");
                break;
            case R.id.txt_login:
                // The loading view shown here is hidden again by onLoginError or onLoginSuccess.
                // The checked radio button picks the presenter call, matching the field the mode
                // listener made visible.
                showLoading(getResources().getString(R.string.loading_login));
                if (groupLogin.getCheckedRadioButtonId() == rbtnLogin.getId()) {
                    ((LoginPresenter) getPresenter()).loginByCode(etLoginPhone.getText().toString(),
                            etCode.getText().toString(),
                            smsToken,
                            ScreenUtils.getDeviceId(context),
                            "1");
                } else {
                    ((LoginPresenter) getPresenter()).loginByPwd(etLoginPhone.getText().toString(),
                            etLoginPwd.getText().toString(),
                            ScreenUtils.getDeviceId(context),
                            "1");
                }

                break;
            case R.id.txt_register:
                // The result comes back to onActivityResult under REQUEST_CODE_REGISTER.
                RegisterActivity.startForResult(context, REQUEST_CODE_REGISTER);
                break;
            case R.id.txt_close:
                finish();
                break;
        }
    }


    /**
     * Hides the loading view started by the login click and shows the error as a toast.
     */
    public void onLoginError(String msg) {
        hideLoading();
        getViewDelegate().showToast(msg);
    }

    /**
     * Keeps the token for loginByCode and toasts the server's message; the countdown was already
     * started at the click.
     */
    public void onVcodeSuccess(VcodeResults results) {
        smsToken = results.getData().getSmstoken();
        getViewDelegate().showToast(results.getMsg());
    }

    /**
     * Resumes JPush if it is stopped and logs out any earlier chat session. It then passes the
     * JPush registration ID to the presenter, posts LoginEvent and RefreshEvent, and returns
     * RESULT_OK before finishing.
     */
    public void onLoginSuccess() {
        if (JPushInterface.isPushStopped(MyApplication.getAppContext())) {
            JPushInterface.resumePush(MyApplication.getAppContext());
        }
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(false);
        }
        ((LoginPresenter) getPresenter()).setRegistrationId(JPushInterface.getRegistrationID(context));
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new RefreshEvent());
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 文本监听
     */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Called for any of the three fields, so every edit rechecks the whole form for the current
     * mode; a failing state leaves the error line unchanged.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Login is enabled only when the phone passes isPhoneNumber and the field for the current
        // mode passes its check (isValidCode or isPassword). A passing state also hides the error
        // line.
        if (groupLogin.getCheckedRadioButtonId() == rbtnLogin.getId()) {
            if (!StringUtils.isPhoneNumber(etLoginPhone.getText().toString())) {
                txtLogin.setEnabled(false);
            } else if (!StringUtils.isValidCode(etCode.getText().toString())) {
                txtLogin.setEnabled(false);
            } else {
                txtLoginWrong.setVisibility(View.INVISIBLE);
                txtLogin.setEnabled(true);
            }
        } else {
            if (!StringUtils.isPhoneNumber(etLoginPhone.getText().toString())) {
                txtLogin.setEnabled(false);
            } else if (!StringUtils.isPassword(etLoginPwd.getText().toString())) {
                txtLogin.setEnabled(false);
            } else {
                txtLoginWrong.setVisibility(View.INVISIBLE);
                txtLogin.setEnabled(true);
            }
        }

    }

    /**
     * focus监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // The checks run before the flag for v is set, so a field's own error can first appear on
        // a later focus event, usually when leaving it. A phone error takes precedence, and only
        // the field of the current mode is checked after it.
        if (groupLogin.getCheckedRadioButtonId() == rbtnLogin.getId()) {
            if (phoneTouched&&!StringUtils.isPhoneNumber(etLoginPhone.getText().toString())) {
                txtLoginWrong.setVisibility(View.VISIBLE);
                txtLoginWrong.setText(getString(R.string.txt_phone_wrong));
            } else if (codeTouched&&!StringUtils.isValidCode(etCode.getText().toString())) {
                txtLoginWrong.setVisibility(View.VISIBLE);
                txtLoginWrong.setText(getString(R.string.txt_code_wrong));
            } else {
                txtLoginWrong.setVisibility(View.INVISIBLE);
            }
        } else {
            if (phoneTouched&&!StringUtils.isPhoneNumber(etLoginPhone.getText().toString())) {
                txtLoginWrong.setVisibility(View.VISIBLE);
                txtLoginWrong.setText(getString(R.string.txt_phone_wrong));
            } else if (pwdTouched&&!StringUtils.isPassword(etLoginPwd.getText().toString())) {
                txtLoginWrong.setVisibility(View.VISIBLE);
                txtLoginWrong.setText(getString(R.string.txt_pwd_wrong));
            } else {
                txtLoginWrong.setVisibility(View.INVISIBLE);
            }
        }
        // The flag is set whether focus was gained or lost.
        switch (v.getId()){
            case R.id.et_login_phone:
                phoneTouched=true;
                break;
            case R.id.et_code:
                codeTouched=true;
                break;
            case R.id.et_login_pwd:
                pwdTouched=true;
                break;
        }

    }


}
