/*
 * Runs a combined login and registration screen. A radio group shows either the login panel or the
 * register panel, and one text watcher plus one focus listener serve the fields of whichever panel
 * is visible. Typing enables or disables that panel's submit button. Moving focus shows an error
 * only for fields the user has already visited. Clicks pass phone, password and code to
 * RegisterPresenter, which answers through onError, onSendCodeSuccess, onRegisterError and
 * onRegisterSuccess. The SMS token from a sent code is kept for the register request, and the
 * resend countdown is cancelled when the activity is destroyed.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.galbeto.auction.ui.activity.common.WebActivity;
import com.galbeto.auction.event.LoginEvent;
import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.presenter.RegisterPresenter;
import com.galbeto.auction.util.NavigationBarHelper;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.util.SendCodeTimer;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.widget.DrawableCenterRadioButton;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * 登录/注册界面
 */

public class RegisterActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {
    /**
     * Public request code that callers can hand to start so they can recognise this screen in
     * onActivityResult; the activity itself sets RESULT_OK only in onRegisterSuccess.
     */
    public static final int REQUEST_CODE = 1001;
    @BindView(R.id.layout_view)
    RelativeLayout layoutView;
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
     * Countdown bound to the send-code text; built in initData and started only after a valid
     * phone number has been entered.
     */
    private SendCodeTimer countDownTimer;
    /**
     * Each touched flag becomes true the first time its field has a focus change, so onFocusChange
     * stays quiet about fields the user has not been in yet; onRegisterError resets all five.
     */
    private boolean loginPhoneTouched = false;
    private boolean loginPwdTouched = false;
    private boolean registerPhoneTouched = false;
    private boolean codeTouched = false;
    private boolean registerPwdTouched = false;
    /**
     * Token returned by a successful send-code request and passed along with register; it is null
     * until a code has been sent on this screen.
     */
    private String smsToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    public RegisterPresenter newPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 60000 ms in 1000 ms steps, so the send-code text goes through 60 ticks before the
        // countdown ends.
        countDownTimer = new SendCodeTimer(txtSendCode, 60000L, 1000L);
        // Any checked id other than the login button shows the register panel, so exactly one of
        // the two panels is visible at a time.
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
        // The same watcher and focus listener are attached to five fields, and afterTextChanged
        // re-reads every field rather than using its Editable argument. The username field is not
        // attached, so its content never affects the buttons.
        etLoginPhone.addTextChangedListener(this);
        etLoginPwd.addTextChangedListener(this);
        etRegisterPhone.addTextChangedListener(this);
        etRegisterPwd.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etLoginPhone.setOnFocusChangeListener(this);
        etLoginPwd.setOnFocusChangeListener(this);
        etRegisterPhone.setOnFocusChangeListener(this);
        etRegisterPwd.setOnFocusChangeListener(this);
        etCode.setOnFocusChangeListener(this);

        //判断是否有虚拟导航栏
        if (NavigationBarHelper.hasSoftNavigationKeys(this)) {
            //有，动态设置底部padding属性，使当前布局显示在虚拟导航栏之上
            layoutView.setPadding(0, 0, 0, layoutView.getPaddingBottom() + ScreenUtils.getNavigationBarHeight(this));
        }
    }

    /**
     * Starts the screen for a result, so the caller receives RESULT_OK when onRegisterSuccess
     * finishes it.
     */
    public static void start(Activity activity, int reqCode) {
        ActivityNavigator.newIntent(activity)
                .to(RegisterActivity.class)
                .requestCode(reqCode)
                .launch();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Checks the fields of the visible panel in order: phone, then code (register only), then
     * password. The first failure disables the button. Only when every check passes is the error
     * text hidden and the button enabled. Example: a valid login phone with an invalid password
     * leaves txtLogin disabled and leaves any error text as it was.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (groupLogin.getCheckedRadioButtonId() == rbtnLogin.getId()) {
            if (!StringUtils.isPhoneValid(etLoginPhone.getText().toString()))
                txtLogin.setEnabled(false);
            else if (!StringUtils.isPasswordValid(etLoginPwd.getText().toString()))
                txtLogin.setEnabled(false);
            else {
                txtLoginWrong.setVisibility(View.INVISIBLE);
                txtLogin.setEnabled(true);
            }
        } else {
            if (!StringUtils.isPhoneValid(etRegisterPhone.getText().toString()))
                txtNext.setEnabled(false);
            else if (!StringUtils.isCodeValid(etCode.getText().toString()))
                txtNext.setEnabled(false);
            else if (!StringUtils.isPasswordValid(etRegisterPwd.getText().toString()))
                txtNext.setEnabled(false);
            else {
                txtRegisterWrong.setVisibility(View.INVISIBLE);
                txtNext.setEnabled(true);
            }
        }
    }

    /**
     * Runs both when a field gains focus and when it loses it. The checks use the touched flags as
     * they were before this call, and only the first failing visited field's message is shown.
     * Example: the first focus into an empty login phone field sets no error, because its flag is
     * still false. When focus leaves it, the flag is true, so an invalid number shows
     * txt_phone_wrong.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (groupLogin.getCheckedRadioButtonId() == rbtnLogin.getId()) {
            if (loginPhoneTouched && !StringUtils.isPhoneValid(etLoginPhone.getText().toString())) {
                txtLoginWrong.setVisibility(View.VISIBLE);
                txtLoginWrong.setText(getString(R.string.txt_phone_wrong));
            } else if (loginPwdTouched && !StringUtils.isPasswordValid(etLoginPwd.getText().toString())) {
                txtLoginWrong.setVisibility(View.VISIBLE);
                txtLoginWrong.setText(getString(R.string.txt_pwd_wrong));
            } else {
                txtLoginWrong.setVisibility(View.INVISIBLE);
            }
        } else {
            if (registerPhoneTouched && !StringUtils.isPhoneValid(etRegisterPhone.getText().toString())) {
                txtRegisterWrong.setVisibility(View.VISIBLE);
                txtRegisterWrong.setText(getString(R.string.txt_phone_wrong));
            } else if (codeTouched && !StringUtils.isCodeValid(etCode.getText().toString())) {
                txtRegisterWrong.setVisibility(View.VISIBLE);
                txtRegisterWrong.setText(getString(R.string.txt_code_wrong));
            } else if (registerPwdTouched && !StringUtils.isPasswordValid(etRegisterPwd.getText().toString())) {
                txtRegisterWrong.setVisibility(View.VISIBLE);
                txtRegisterWrong.setText(getString(R.string.txt_pwd_wrong));
            } else {
                txtRegisterWrong.setVisibility(View.INVISIBLE);
            }
        }
        // The flag is set after the checks above, which is why a field is never reported on the
        // focus change that first enters it.
        switch (v.getId()) {
            case R.id.et_code:
                codeTouched = true;
                break;
            case R.id.et_login_phone:
                loginPhoneTouched = true;
                break;
            case R.id.et_login_pwd:
                loginPwdTouched = true;
                break;
            case R.id.et_register_phone:
                registerPhoneTouched = true;
                break;
            case R.id.et_register_pwd:
                registerPwdTouched = true;
                break;
        }
    }

    /**
     * The close button is bound here without a matching field; each case below handles one
     * clickable view.
     */
    @OnClick({R.id.txt_next, R.id.txt_send_code, R.id.txt_close, R.id.txt_forget_pwd, R.id.txt_login, R.id.txt_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Next does not validate again; it relies on afterTextChanged having enabled the
            // button. It sends the stored smsToken, which is null if no code was sent, and does
            // not send the username field.
            case R.id.txt_next:
                //点击下一步按钮
                showLoading("注册中...");
                ((RegisterPresenter) getPresenter()).register(smsToken, etRegisterPhone.getText().toString(), etRegisterPwd.getText().toString(), etCode.getText().toString());
                break;
            // The phone number is checked before anything is sent. On success the countdown starts
            // before the request goes out, and onError does not stop it. Note that the error is
            // hidden with GONE here but with INVISIBLE elsewhere.
            case R.id.txt_send_code:
                //发送验证码
                if (!StringUtils.isPhoneValid(etRegisterPhone.getText().toString())) {
                    txtRegisterWrong.setText(getResources().getString(R.string.txt_phone_wrong));
                    txtRegisterWrong.setVisibility(View.VISIBLE);
                } else {
                    txtRegisterWrong.setVisibility(View.GONE);
                    countDownTimer.start();
                    ((RegisterPresenter) getPresenter()).sendVerifyCode(etRegisterPhone.getText().toString());
                }
                break;
            case R.id.txt_close:
                finish();
                break;
            case R.id.txt_forget_pwd:
                //忘记密码
                ForgetPwdActivity.start(this, "login");
                break;
            // Passes the device id from ScreenUtils and a fixed "1" together with the typed phone
            // and password.
            case R.id.txt_login:
                showLoading(getResources().getString(R.string.loading_login));
                ((RegisterPresenter) getPresenter()).login(etLoginPhone.getText().toString(), etLoginPwd.getText().toString(), ScreenUtils.getDeviceId(context), "1");
                break;
            // Opens the agreement page bundled in the app's assets inside WebActivity.
            case R.id.txt_agreement:
                WebActivity.start(context, "file:///android_asset/registration_agreement.htm", 277);
                break;
        }

    }

    /**
     * Only ends the loading state and shows the message; fields, flags and the countdown are left
     * as they are.
     */
    public void onError(String message) {
        hideLoading();
        getViewDelegate().showToast(message);
    }

    /**
     * Stores the token so that a later Next click can send it with the register request.
     */
    public void onSendCodeSuccess(VcodeResults vcodeResults) {
        smsToken = vcodeResults.getData().getSmstoken();
        getViewDelegate().showToast(vcodeResults.getMsg());
    }

    /**
     * Switches to the login panel and carries the entered phone number over to it. The check comes
     * first so that the setText calls below run afterTextChanged in login mode, where only
     * txtLogin is touched. For that reason txtNext is disabled explicitly at the end. The phone is
     * copied before etRegisterPhone is cleared, otherwise the login field would receive an empty
     * string.
     */
    public void onRegisterError(String message) {
        loginPhoneTouched = false;
        loginPwdTouched = false;
        registerPhoneTouched = false;
        codeTouched = false;
        registerPwdTouched = false;
        hideLoading();
        getViewDelegate().showToast(message);
        groupLogin.check(rbtnLogin.getId());
        etLoginPhone.setText(etRegisterPhone.getText());
        etRegisterPwd.setText("");
        etRegisterPhone.setText("");
        etCode.setText("");
        etUserName.setText("");
        txtRegisterWrong.setVisibility(View.INVISIBLE);
        txtLoginWrong.setVisibility(View.INVISIBLE);
        txtNext.setEnabled(false);
    }

    /**
     * Resumes JPush if it was stopped and logs out any earlier EMClient session before posting
     * LoginEvent. It then returns RESULT_OK to the caller of start and closes the screen.
     */
    public void onRegisterSuccess() {
        if(JPushInterface.isPushStopped(MyApplication.getAppContext())) {
            JPushInterface.resumePush(MyApplication.getAppContext());
        }
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(false);
        }
        EventBus.getDefault().post(new LoginEvent());
        hideLoading();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Stops the countdown so it does not keep updating txtSendCode after the screen is gone; the
     * timer is null only if initData never ran.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
