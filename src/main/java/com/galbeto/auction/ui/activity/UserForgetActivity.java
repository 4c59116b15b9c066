/*
 * Drives the first step of the forgot-password screen. The next button is enabled only while the
 * code field has text. The send link starts a 60-second countdown. A Timer posts a tick each
 * second to countdownHandler, which updates the link on the handler's thread, stops the timer at
 * zero and makes the link clickable again as "重发". The next button only hides the first-step
 * layout.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改密码
 */
public class UserForgetActivity extends BaseActivity {

    // 倒计时
    private int countdown = 60;
    /**
     * Replaced on each send tap. The old timer is cancelled first, so only one timer posts ticks
     * at a time.
     */
    private Timer countdownTimer;
    /**
     * 忘记密码第一步
     */
    @BindView(R.id.ll_first)
    LinearLayout ll_first;
    @BindView(R.id.ll_first_et_code)
    EditText ll_first_et_code;
    @BindView(R.id.ll_first_btn_next)
    Button ll_first_btn_next;
    @BindView(R.id.ll_first_tv_send)
    TextView ll_first_tv_send;

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_forget;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Only afterTextChanged does work. For example, clearing the field to an empty string
        // disables the next button again.
        ll_first_et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    ll_first_btn_next.setEnabled(true);
                } else {
                    ll_first_btn_next.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.ll_first_tv_send, R.id.ll_first_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_first_tv_send:
                // Without this cancel, two timers would both post ticks and the countdown would
                // fall twice per second.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                countdownTimer = new Timer();
                // Reset so a resend starts again from 60.
                countdown = 60;
                // The timer runs on its own thread, so it only posts a message. The views are
                // updated in countdownHandler.
                countdownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 0;
                        countdownHandler.sendMessage(message);
                    }
                }, 0, 1000);
                break;
            case R.id.ll_first_btn_next:
                ll_first.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取验证码倒计时
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (countdown > 0) {
                        // Disabling clicks keeps a tap during the countdown from restarting the
                        // timer.
                        ll_first_tv_send.setClickable(false);
                        ll_first_tv_send.setText(countdown + "");
                        ll_first_tv_send.setTextColor(getResources().getColor(R.color.color_ff9b9b9b));
                        countdown--;
                    } else {
                        // Cancelling stops further ticks, so the else branch runs once per
                        // countdown.
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                        ll_first_tv_send.setTextColor(getResources().getColor(R.color.color_ffd89f55));
                        ll_first_tv_send.setClickable(true);
                        ll_first_tv_send.setText("重发");
                    }
                    break;
            }
        }
    };

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(UserForgetActivity.class).launch();
    }
}
