/*
 * Runs the forgot-password screen. The user enters a phone number and asks ForgetPwdPresenter for
 * an SMS code, then types the code and submits it for verification. The presenter calls back
 * onVcodeSuccess, which stores the returned smsToken and starts a one-second Timer; the Timer's
 * ticks go to countdownHandler, which runs the resend countdown on the main thread.
 * onVerifySuccess then passes that token to ResetPwdActivity and closes this screen. The "status"
 * extra decides whether the phone field is prefilled from preferences and locked, or left
 * editable, and onDestroy stops the timer and drops any queued ticks.
 */
package com.galbeto.auction.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.presenter2.ForgetPwdPresenter;
import com.galbeto.auction.util.PhoneUtils;
import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.txt_country_code)
    TextView txtCountryCode;
    @BindView(R.id.et_forget_phone)
    EditText etForgetPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.txt_send_code)
    TextView txtSendCode;
    @BindView(R.id.txt_next)
    Button txtNext;
    /**
     * A new timer is created on each successful send; it is cancelled before being replaced, when
     * the countdown reaches zero, and in onDestroy.
     */
    private Timer timer;
    /**
     * Stays null until a send succeeds, and is passed as it stands to verifyCode and to
     * ResetPwdActivity.
     */
    private String smsToken;
    private String status;
    /**
     * Seconds left on the resend button; countdownHandler lowers it by one per tick and
     * onVcodeSuccess resets it to 60.
     */
    private int countdown=60;

    public static final int REQUEST_CODE_FORGET_PWD =1002;
    /**
     * Created during construction on the main thread, so it handles messages there and may update
     * txtSendCode although the Timer ticks on a background thread. Trace: the first tick shows
     * "60s" and leaves 59; the sixtieth shows "1s" and leaves 0; the next tick, about 60 s after
     * the send, cancels the timer and makes the button clickable again with the resend text.
     */
    private Handler countdownHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what == 0 are acted on; any other code is ignored.
            if (msg.what==0){
                if (countdown>0){
                    txtSendCode.setClickable(false);
                    txtSendCode.setText(countdown+"s");
                    txtSendCode.setTextColor(getResources().getColor(R.color.color_ff9b9b9b));
                    countdown--;
                }else{
                    if (timer!=null){
                        timer.cancel();
                    }
                    txtSendCode.setTextColor(getResources().getColor(R.color.color_ffd89f55));
                    txtSendCode.setClickable(true);
                    txtSendCode.setText("重发");
                }
            }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public Object createPresenter() {
        return providePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent=getIntent();
        // "userpwd" fills the phone from the stored "name" preference and locks the field; "login"
        // leaves it editable; null or any other value keeps the layout's defaults.
        status=intent.getStringExtra("status");
        if (status!=null&&status.equals("userpwd")){
            String phone=PreferenceHelper.getInstance(context).getString("name","");
            etForgetPhone.setText(phone);
            etForgetPhone.setEnabled(false);
            etForgetPhone.setClickable(false);
        }else if (status!=null&&status.equals("login")){
            etForgetPhone.setEnabled(true);
            etForgetPhone.setClickable(true);
        }
        // Next is enabled as soon as the code field holds at least one character; the phone and
        // code checks wait until the click.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length()>0){
                    txtNext.setEnabled(true);
                }else {
                    txtNext.setEnabled(false);
                }
            }
        });
    }

    public ForgetPwdPresenter providePresenter(){
        return new ForgetPwdPresenter();
    }

    /**
     * Launches with REQUEST_CODE_FORGET_PWD so the caller's onActivityResult can identify this
     * screen; status travels as the "status" extra that initView reads.
     */
    public static void start(Activity activity,String status){
        ActivityNavigator.newIntent(activity).to(ForgetPwdActivity.class).requestCode(REQUEST_CODE_FORGET_PWD).putString("status",status).launch();
    }

    @OnClick({R.id.txt_next, R.id.txt_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_send_code:
                // Both buttons check the trimmed phone first for emptiness, then with
                // PhoneUtils.isValid, and return after a toast on the first failure. Sending only
                // issues the request; the countdown starts in onVcodeSuccess, so after a failed
                // send the button stays clickable.
                String phone = etForgetPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    getViewDelegate().showToast("请输入手机号");
                    return;
                } else {
                    if (!PhoneUtils.isValid(phone)) {
                        getViewDelegate().showToast("手机号码格式不正确");
                        return;
                    }
                }
                ((ForgetPwdPresenter) getPresenter()).sendVcode(phone);
                break;
            case R.id.txt_next:
                String phone1 = etForgetPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone1)) {
                    getViewDelegate().showToast("请输入手机号");
                    return;
                } else {
                    if (!PhoneUtils.isValid(phone1)) {
                        getViewDelegate().showToast("手机号码格式不正确");
                        return;
                    }
                }
                // An empty code stops here; a non-empty one goes to verifyCode along with the
                // smsToken from the last successful send.
                if (TextUtils.isEmpty(code)) {
                    getViewDelegate().showToast("请输入验证码");
                    return;
                }
                ((ForgetPwdPresenter) getPresenter()).verifyCode(smsToken, phone1, code);
                break;
        }
    }
    public void showMessage(String msg) {
        getViewDelegate().showToast(msg);
    }

    /**
     * Any running timer is cancelled first so that two timers never drive the same counter. The
     * countdown is then reset to 60 and ticks are scheduled with no delay and a 1000 ms period.
     */
    public void onVcodeSuccess(VcodeResults results){
        if (timer!=null){
            timer.cancel();
        }
        timer=new Timer();
        countdown=60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message=new Message();
                message.what=0;
                countdownHandler.sendMessage(message);
            }
        },0,1000);
        // Keeps the token that verifyCode and ResetPwdActivity need; a later send replaces it.
        smsToken=results.getData().getSmstoken();
        getViewDelegate().showToast("验证码发送成功");
    }
    /**
     * Shows the server's message, hands smsToken to ResetPwdActivity, then finishes so that Back
     * does not return to this screen.
     */
    public void onVerifySuccess(CommenBooleanResults results){
        getViewDelegate().showToast(results.getMsg());
        ResetPwdActivity.start(this,smsToken);
        finish();
    }

    /**
     * Cancelling stops new ticks, and removeCallbacksAndMessages(null) discards ticks already
     * queued, so none reach the views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (timer!=null){
            timer.cancel();
        }
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
