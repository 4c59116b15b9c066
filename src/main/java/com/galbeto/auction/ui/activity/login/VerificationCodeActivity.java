/*
 * Logs in by phone number and SMS code. On setup it requests a code for the phone from the intent
 * and starts a 60-second countdown on the send button. onSendCodeSuccess() stores the SMS token,
 * and entering four digits calls login() with the phone, the code, that token and the device id. A
 * delayed handler message moves focus to the first digit box, and onKeyDown moves backspace focus
 * back across the four boxes.
 */
package com.galbeto.auction.ui.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.event.LoginEvent;
import com.galbeto.auction.event.RefreshEvent;
import com.galbeto.auction.presenter.VerificationCodePresenter;
import com.galbeto.auction.util.NavigationBarHelper;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.util.SendCodeTimer;
import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.IdentifyingCodeUnderlineView;
import com.galbeto.auction.widget.popupwindow.RewardDialogPopup;
import com.galbeto.auction.widget.popupwindow.base.PopupWindowHelper;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.router.ActivityNavigator;

public class VerificationCodeActivity extends BaseActivity<VerificationCodePresenter> {

    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_send_code)
    TextView txtSendCode;
    @BindView(R.id.layout_input_pwd)
    IdentifyingCodeUnderlineView identifyingCodeView;

    private SendCodeTimer countDownTimer;
    /**
     * Total countdown length in milliseconds; initData() pairs it with 1000 ms ticks.
     */
    private long countDownMillis = 60000;// 计时的总时间
    /**
     * Stays null until onSendCodeSuccess() runs, and login() gets whatever value it holds at that
     * moment.
     */
    private String smsToken;
    private String phone;
    public static final int REQUEST_CODE = 0x1031;

    private RewardDialogPopup rewardDialog;

    @Override
    public VerificationCodePresenter newPresenter() {
        return new VerificationCodePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        txtPhone.setText(phone);
        // The countdown starts before the request, and onSendCodeError() does not stop it, so it
        // keeps running after a failed send.
        countDownTimer = new SendCodeTimer(txtSendCode, countDownMillis, 1000);
        countDownTimer.start();
        getPresenter().sendVerificationCode(phone);

        identifyingCodeView.setInputCompleteListener(new IdentifyingCodeUnderlineView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                // Login starts only at exactly 4 characters. onLoginError() or onLoginSuccess()
                // hides the loading indicator shown here.
                if (identifyingCodeView.getTextContent().length() == 4) {
                    showLoading("登录中...");
                    getPresenter().login(phone, identifyingCodeView.getEditNumber(), smsToken, ScreenUtils.getDeviceId(context), "1");
                }
            }

            @Override
            public void onInputDelete() {

            }
        });
        // Created once and shown only after a login with a reward. Its dismiss listener ends with
        // the same RESULT_OK and finish() as the path without a reward.
        rewardDialog = new RewardDialogPopup(context, 0);
        rewardDialog.setOnDismissListener(new PopupWindowHelper.DismissListener() {
            @Override
            public void onDismiss() {
                setResult(RESULT_OK);
                finish();
            }
        });
        // Adds the navigation-bar height to the bottom padding, for example 16 px plus a 48 px bar
        // gives 64 px. Left, top and right padding are set to 0.
        if (NavigationBarHelper.hasNavigationBar(this)) {
            layoutView.setPadding(0, 0, 0, layoutView.getPaddingBottom() + ScreenUtils.getNavigationBarHeight(this));
        }
        // focusHandler is set up when the instance is created, so it already exists here even
        // though it is declared below.
        focusHandler.sendEmptyMessageDelayed(0, 1000);
    }


    /**
     * This Handler runs on the thread that built the activity. Every message, whatever its what
     * value, focuses box 0 and opens the soft keyboard.
     */
    private Handler focusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            identifyingCodeView.getmEditTexts()[0].setFocusable(true);
            identifyingCodeView.getmEditTexts()[0].setFocusableInTouchMode(true);
            identifyingCodeView.getmEditTexts()[0].requestFocus();
            showSoftInput(identifyingCodeView.getmEditTexts()[0]);
        }
    };

    //删除键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Backspace moves focus back one box at a time and clears the box it lands on. Box 0 has
        // no branch, so the default handling deals with it.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (identifyingCodeView.getmEditTexts()[3].isFocused()) {
                // On the last box, a filled box is cleared and keeps focus. An empty box steps
                // back to box 2, unless isActive() is true, in which case it stays on box 3.
                // setMovedBack() records which of the two happened.
                if (!identifyingCodeView.getmEditTexts()[3].getText().toString().equals("")) {
                    identifyingCodeView.getmEditTexts()[3].getText().clear();
                    identifyingCodeView.getmEditTexts()[3].requestFocus();
                    identifyingCodeView.setmEtBackground(3);
                    identifyingCodeView.setMovedBack(false);
                } else {
                    if (!identifyingCodeView.isActive()){
                        identifyingCodeView.getmEditTexts()[3].clearFocus();
                        identifyingCodeView.getmEditTexts()[3].setFocusable(false);
                        identifyingCodeView.getmEditTexts()[2].setFocusableInTouchMode(true);
                        identifyingCodeView.getmEditTexts()[2].getText().clear();
                        identifyingCodeView.getmEditTexts()[2].requestFocus();
                        identifyingCodeView.setmEtBackground(2);
                        identifyingCodeView.setMovedBack(true);
                    }else {
                        identifyingCodeView.getmEditTexts()[3].getText().clear();
                        identifyingCodeView.getmEditTexts()[3].requestFocus();
                        identifyingCodeView.setMovedBack(false);
                        identifyingCodeView.setmEtBackground(3);
                    }
                }
            } else if (identifyingCodeView.getmEditTexts()[2].isFocused()) {
                identifyingCodeView.getmEditTexts()[2].clearFocus();
                identifyingCodeView.getmEditTexts()[2].setFocusable(false);
                identifyingCodeView.getmEditTexts()[1].setFocusableInTouchMode(true);
                identifyingCodeView.getmEditTexts()[1].getText().clear();
                identifyingCodeView.getmEditTexts()[1].requestFocus();
                identifyingCodeView.setmEtBackground(1);
            } else if (identifyingCodeView.getmEditTexts()[1].isFocused()) {
                identifyingCodeView.getmEditTexts()[1].clearFocus();
                identifyingCodeView.getmEditTexts()[1].setFocusable(false);
                identifyingCodeView.getmEditTexts()[0].setFocusableInTouchMode(true);
                identifyingCodeView.getmEditTexts()[0].getText().clear();
                identifyingCodeView.getmEditTexts()[0].requestFocus();
                identifyingCodeView.setmEtBackground(0);
            }
        }
        // The key is passed on to the parent so default handling still runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer update txtSendCode after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Launches for a result so the caller receives RESULT_OK after login. The "phone" key must
     * match the one initData() reads.
     */
    public static void start(Activity context, int requestCode, String phone) {
        ActivityNavigator.newIntent(context)
                .to(VerificationCodeActivity.class)
                .putString("phone", phone)
                .requestCode(requestCode)
                .launch();
    }

    @OnClick({R.id.txt_send_code, R.id.txt_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_send_code:
                if (countDownMillis != 60000) {
                    countDownTimer = new SendCodeTimer(txtSendCode, countDownMillis, 1000);
                }
                countDownTimer.start();
                // The resend goes to the number shown in txtPhone, which initData() filled from
                // the intent.
                getPresenter().sendVerificationCode(txtPhone.getText().toString());
                break;
            case R.id.txt_close:
                finish();
                break;
        }
    }

    public void onSendCodeError(String errorMsg) {
        hideLoading();
        getViewDelegate().showToast(errorMsg);
    }

    /**
     * The token stored here is what the next login() call sends. If the response data is null,
     * this line throws.
     */
    public void onSendCodeSuccess(VcodeResults results) {
        smsToken = results.getData().getSmstoken();
        getViewDelegate().showToast(results.getMsg());
    }

    public void onLoginError(String errorMsg) {
        // The phone is saved under "name" even when login fails.
        PreferenceHelper.getInstance(MyApplication.getAppContext()).putString("name", phone);
        hideLoading();
        getViewDelegate().showToast(errorMsg);
    }

    /**
     * Steps run in order: resume push if stopped, log out any earlier chat session, bind the push
     * registration id, post LoginEvent and RefreshEvent, then close either directly or when the
     * reward popup is dismissed. Both paths end with RESULT_OK.
     */
    public void onLoginSuccess(boolean isReward) {
        if (JPushInterface.isPushStopped(MyApplication.getAppContext())) {
            JPushInterface.resumePush(MyApplication.getAppContext());
        }
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(false);
        }
        getPresenter().bindRegistrationId(JPushInterface.getRegistrationID(context));
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new RefreshEvent());
        hideLoading();
        if (isReward) {
            rewardDialog.show();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }
}
