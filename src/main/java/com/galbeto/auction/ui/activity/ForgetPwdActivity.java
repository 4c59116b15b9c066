/*
 * Runs the first step of a password reset: the user enters a phone number, asks for an SMS code
 * and submits that code. With status "userpwd" the phone number is filled from the saved "name"
 * preference and locked; with "login" it stays editable. A successful send starts a 60-second
 * countdown on the send button and stores the returned SMS token. The next step passes that token,
 * the phone number and the code to the presenter, and on success hands the token on to
 * ResetPwdActivity. The countdown runs on a Timer thread that posts its ticks to a main-thread
 * Handler, and onDestroy stops both.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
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
import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.util.CarrierUtil;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> {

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
     * Set by onVcodeSent. It stays null until a code has been sent during this screen's lifetime.
     */
    private String smsToken;
    private String status;

    /**
     * Replaced on each successful send, and cancelled first so that only one timer is ticking.
     */
    private Timer timer;
    /**
     * Seconds left. The handler decrements it on the main thread; the timer thread never touches
     * it.
     */
    private int countdown = 60;
    /**
     * Field initialisers run on the thread that creates the activity, which is the main thread.
     * This Handler therefore delivers the timer's ticks there, where it is allowed to update
     * views.
     */
    private Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) { // 显示剩余秒数
                // With a tick every second starting at once, the first tick shows "60s" and the
                // 60th shows "1s". The 61st tick, sixty seconds after the first, cancels the timer
                // and re-enables the button as resend.
                if (countdown > 0) {
                    txtSendCode.setClickable(false);
                    txtSendCode.setText(countdown + "s");
                    txtSendCode.setTextColor(getResources().getColor(R.color.color_ff9b9b9b));
                    countdown--;
                } else {
                    // Cancelling stops further ticks. Messages that are already queued still
                    // arrive and take this branch again.
                    if (timer != null) {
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
    public ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        status = getIntent().getStringExtra("status");
        // Any other status, or none at all, leaves the phone field as the layout defines it.
        if (status != null && status.equals("userpwd")) {
            String phone = PreferenceHelper.getInstance(context).getString("name", "");
            etForgetPhone.setText(phone);
            etForgetPhone.setEnabled(false);
            etForgetPhone.setClickable(false);

        } else if (status != null && status.equals("login")) {
            etForgetPhone.setEnabled(true);
            etForgetPhone.setClickable(true);

        }

        // Same rule as on the confirmation screen: any non-empty text enables next, and trimming
        // is left to the click handler.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    txtNext.setEnabled(true);
                } else {
                    txtNext.setEnabled(false);
                }
            }
        });
    }

    public static void start(Activity activity, String status) {

        ActivityNavigator.newIntent(activity)
                .to(ForgetPwdActivity.class)
                .putString("status", status)
                .launch();

    }

    @OnClick({R.id.txt_send_code, R.id.txt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_send_code:
                // The phone number must be non-empty and must pass CarrierUtil.isMobileNumber
                // before any request is made.
                String phone = etForgetPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    getViewDelegate().showToast("请输入手机号");
                    return;
                } else if (!CarrierUtil.isMobileNumber(phone)) {
                    getViewDelegate().showToast("手机号码格式不正确");
                    return;
                }

                getPresenter().sendVerificationCode(phone);
                break;

            case R.id.txt_next:
                // The phone number is checked again because in "login" mode it can be edited after
                // the code was sent.
                String phone2 = etForgetPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone2)) {

                    getViewDelegate().showToast("请输入手机号");
                    return;
                } else if (!CarrierUtil.isMobileNumber(phone2)) {
                    getViewDelegate().showToast("手机号码格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    getViewDelegate().showToast("请输入验证码");
                    return;
                }


                // smsToken is null here if no code was sent during this screen's lifetime.
                getPresenter().resetPassword(smsToken, phone2, code);
                break;
        }
    }


    /**
     * No loading dialog is opened on this screen, so errors only show a toast.
     */
    public void showError(String errMsg) {
        getViewDelegate().showToast(errMsg);
    }

    public void onVcodeSent(VcodeResults model) {
        // Without this cancel, a second send would leave two timers posting ticks, and the count
        // would drop by two every second.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        countdown = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts a message. All view changes happen in the handler on
                // the main thread.
                Message message = new Message();
                message.what = 0;
                countdownHandler.sendMessage(message);
            }
        }, 0, 1000);

        // The token from the send response is kept for both resetPassword and ResetPwdActivity.
        smsToken = model.getData().getSmstoken();
        getViewDelegate().showToast("验证码发送成功");
    }
    /**
     * On success the token is passed on to ResetPwdActivity and this step closes, so pressing back
     * skips it.
     */
    public void onVerifySuccess(CommenBooleanResults model) {

        getViewDelegate().showToast(model.getMsg());
        ResetPwdActivity.start(this, smsToken);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The countdown belongs to this screen only; stop it and drop pending ticks.
        if (timer != null) {
            timer.cancel();
        }
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
